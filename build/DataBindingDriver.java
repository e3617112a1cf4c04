/*
 * Runs data binding in a fixed order: the layout processor first strips the layouts into out/res
 * and records their info, then writeLayoutInfoFiles saves that info, and only then does the binder
 * read it back and generate classes. Processor and binder share one JavaFileWriter rooted at
 * args[3], and the layout-info directory is the hand-off between them.
 */
import android.databinding.tool.BaseDataBinder;
import android.databinding.tool.DataBindingBuilder;
import android.databinding.tool.LayoutXmlProcessor;
import android.databinding.tool.store.LayoutInfoInput;
import android.databinding.tool.writer.JavaFileWriter;

import java.io.File;
import java.util.List;

/**
 * Runs the data-binding tools as Android's Gradle plugin does: reads the layouts of args[1], writes the stripped
 * resources for aapt to args[2]/res, the layout info to args[2]/layout-info, and the binding classes of module
 * package args[0] to args[3].
 */
public class DataBindingDriver {
    public static void main(String[] args) throws Exception {
        String modulePackage = args[0];
        File out = new File(args[2]);
        File layoutInfoDir = new File(out, "layout-info");
        File logDir = new File(out, "log");
        // Both directories are made before any of the tools writes to them.
        logDir.mkdirs();
        layoutInfoDir.mkdirs();
        JavaFileWriter writer = new DataBindingBuilder().createJavaFileWriter(new File(args[3]));
        LayoutXmlProcessor processor = new LayoutXmlProcessor(modulePackage, writer, f -> f, true);
        processor.processResources(new LayoutXmlProcessor.ResourceInput(false, new File(args[1]), new File(out, "res")),
                false, true);
        processor.writeLayoutInfoFiles(layoutInfoDir);
        new BaseDataBinder(new LayoutInfoInput(new LayoutInfoInput.Args(List.of(), List.of(), layoutInfoDir, List.of(),
                new File(out, "class-log"), logDir, modulePackage, false, null, true, false, true)), (p, l) -> p)
                .generateAll(writer);
    }
}
