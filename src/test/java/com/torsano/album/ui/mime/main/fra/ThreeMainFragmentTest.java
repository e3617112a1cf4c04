/*
 * Robolectric tests of the albums tab, ThreeMainFragment, hosted in a bare FragmentActivity over a
 * database that is emptied before each test. Rx IO work is switched to the trampoline scheduler,
 * so database reads and writes finish before the next line. The helpers chain into flows:
 * nameAlbum creates an album through tile 0's dialog, open starts PrivateSpaceActivity from an
 * intent, pick answers its gallery, and mark and confirm read and answer its selection. The tests
 * cover the lock's password path, album creation and refusal, stored photos with counts and
 * covers, selection and deletion in the private space, and album deletion together with its
 * photos.
 */
package com.torsano.album.ui.mime.main.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lgzgykc.xhx.R;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.torsano.album.dao.AlbumSpaceDao;
import com.torsano.album.dao.VbvDatabaseManager;
import com.torsano.album.entitys.AlbumSpaceEntity;
import com.torsano.album.entitys.CustomAlbumEntity;
import com.torsano.album.ui.adapter.CustomAlbumAdapter;
import com.torsano.album.ui.mime.password.PasswordInputActivity;
import com.torsano.album.ui.mime.password.PasswordSetActivity;
import com.torsano.album.ui.mime.password.PrivateSpaceActivity;
import com.viterbi.common.lu4e28Li1LL.u4e28il;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** The albums tab (ThreeMainFragment in a plain activity) and the private space it opens. */
@RunWith(RobolectricTestRunner.class)
public class ThreeMainFragmentTest {

    /**
     * Kept so a test can pause and resume the host, which makes the fragment show fresh counts.
     */
    private ActivityController<FragmentActivity> host;
    private FragmentActivity activity;
    /**
     * The fragment's album list: position 0 is the new-album tile, and created albums follow in
     * the order they were made.
     */
    private RecyclerView recycler;
    /**
     * Photo rows, read back to check what the screens stored.
     */
    private AlbumSpaceDao photos;

    @Before
    public void setUp() {
        // Trampoline runs each task at once on the calling thread; it must be set before the
        // fragment starts any Rx work, and tearDown resets it so other test classes get the normal
        // scheduler.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = host.get();
        // Clearing every table starts each test with no albums and no photos, whatever earlier
        // tests stored through the same manager.
        VbvDatabaseManager.getInstance(activity).clearAllTables();
        photos = VbvDatabaseManager.getInstance(activity).getAlbumSpaceDao();
        // Granted before the fragment starts, so the screens find the storage permissions held
        // when they check them.
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ThreeMainFragment fragment = ThreeMainFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        recycler = fragment.getView().findViewById(R.id.recycler);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Moves the clock 100 ms and runs what is due, so the adapter and layout work is done;
     * findViewHolderForAdapterPosition gives null for a position not laid out, and the caller
     * would then throw.
     */
    private static View item(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Tile 0 opens the naming dialog; its edit field and positive button (button1) are filled and
     * clicked, and the dialog is returned so a caller can see whether it stayed open.
     */
    private Dialog nameAlbum(String name) {
        item(recycler, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(name);
        dialog.findViewById(android.R.id.button1).performClick();
        return dialog;
    }

    /**
     * Runs the whole setup lifecycle with the given intent, so the activity reads its key and
     * albumId extras exactly as it would when the fragment starts it.
     */
    private static PrivateSpaceActivity open(Intent intent) {
        return Robolectric.buildActivity(PrivateSpaceActivity.class, intent).setup().get();
    }

    /** Taps add; the gallery must open; its listener gets the pictures as the gallery hands them over. */
    private static RecyclerView pick(PrivateSpaceActivity space, String... paths) {
        // PictureSelector ignores an open within 600 ms of the last (SystemClock restarts in each test)
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -1000L);
        space.findViewById(R.id.iv_add).performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(space).getNextStartedActivity().getComponent().getClassName());
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            // The content URI carries the item's index, and the real path is the given path: with
            // "/p/1" first, the entry is ".../media/0" with real path "/p/1", and the covers test
            // reads "/p/1" back as the stored path.
            media.setPath("content://media/external/images/media/" + result.size());
            media.setRealPath(path);
            result.add(media);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        // Runs the work the result posted, so the returned grid already shows the picked items.
        ShadowLooper.idleMainLooper();
        return space.findViewById(R.id.recycler);
    }

    private static int mark(RecyclerView grid, int position) {
        ImageView mark = item(grid, position).findViewById(R.id.iv_check);
        // Robolectric records the resource a drawable was built from, so the check mark's state is
        // read as a mipmap id.
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void lockOpensPasswordScreenAndOkOpensPrivateSpace() {
        // Called only to idle the looper and lay the fragment out before the lock view is looked
        // up.
        item(recycler, 0);
        View lock = activity.findViewById(R.id.imageView);
        ShadowActivity shadow = shadowOf(activity);
        lock.performClick();
        // With no password under KEY_PASSWORD, the lock starts PasswordSetActivity for a result.
        assertEquals(PasswordSetActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Once a value is put under KEY_PASSWORD through u4e28il.I丨L, the same tap is expected to
        // start PasswordInputActivity instead.
        u4e28il.I丨L(activity, PasswordSetActivity.KEY_PASSWORD, "123456");
        lock.performClick();
        Intent input = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PasswordInputActivity.class.getName(), input.getComponent().getClassName());
        // Hands RESULT_OK back to the fragment as if the right password had been typed; the
        // fragment then starts the private space with its own "key" value.
        shadow.receiveResult(input, Activity.RESULT_OK, new Intent());
        Intent space = shadow.getNextStartedActivity();
        assertEquals(PrivateSpaceActivity.class.getName(), space.getComponent().getClassName());
        assertEquals("yinsi", space.getStringExtra("key"));
    }

    @Test
    public void newAlbumTileRefusesEmptyNameAndAddsAlbums() {
        // A name of a single space is refused like an empty one: the dialog stays showing and a
        // toast is posted.
        assertTrue(nameAlbum(" ").isShowing());
        assertEquals("请输入相册名称", ShadowToast.getTextOfLatestToast());
        nameAlbum("A");
        nameAlbum("B");
        // Three tiles: the new-album tile plus A and B, appended in the order they were made.
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertEquals("A", ((TextView) item(recycler, 1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("B", ((TextView) item(recycler, 2).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void albumStoresPickedPhotosAndShowsTheirCountAndCovers() {
        nameAlbum("A");
        item(recycler, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An ordinary album sends an empty "key", unlike the private space; albumId carries the
        // album's database id, read with 0 as the default.
        assertEquals("", intent.getStringExtra("key"));
        long id = intent.getLongExtra("albumId", 0);
        // Five picks give five grid items and five rows stored under that album id.
        assertEquals(5, pick(open(intent), "/p/1", "/p/2", "/p/3", "/p/4", "/p/5").getAdapter().getItemCount());
        assertEquals(5, photos.queryByAlbumId(id).size());
        // Pausing and resuming the host makes the fragment reload its albums, so the count and
        // covers reflect the new photos.
        host.pause().resume();
        assertEquals("5张", ((TextView) item(recycler, 1).findViewById(R.id.tv_count)).getText().toString());
        CustomAlbumEntity shown = ((CustomAlbumAdapter) recycler.getAdapter()).getItem(1);
        // Covers follow pick order: cover 01 is the first pick, "/p/1", and cover 04 the fourth,
        // "/p/4".
        assertEquals("/p/1", shown.getImgPath01());
        assertEquals("/p/4", shown.getImgPath04());
    }

    @Test
    public void privateSpaceStoresPicksUnderItsKeyAndDeletesSelected() {
        // The private space is opened directly, with albumId -1, which is then stored on each of
        // its photos.
        Intent intent = new Intent(activity, PrivateSpaceActivity.class).putExtra("key", "yinsi").putExtra("albumId", -1L);
        PrivateSpaceActivity space = open(intent);
        RecyclerView grid = pick(space, "/p/0", "/p/1", "/p/2");
        assertEquals(3, photos.queryByType("yinsi").size());
        assertEquals(-1L, (long) photos.queryByType("yinsi").get(0).getAlbum_id());
        // The title's right icon turns on selection mode and shows the con_01 bar with the delete
        // action.
        space.findViewById(R.id.iv_title_right).performClick();
        assertEquals(View.VISIBLE, space.findViewById(R.id.con_01).getVisibility());
        space.findViewById(R.id.tv_delete).performClick();
        // Delete with nothing selected only posts a toast; nothing is removed.
        assertEquals("请先选择在进行删除", ShadowToast.getTextOfLatestToast());
        // iv_xz selects every item, so item 1 shows aa_xz; tv_xz then clears them all, so it shows
        // aa_sy_wxz again.
        space.findViewById(R.id.iv_xz).performClick();
        assertEquals(R.mipmap.aa_xz, mark(grid, 1));
        space.findViewById(R.id.tv_xz).performClick();
        assertEquals(R.mipmap.aa_sy_wxz, mark(grid, 1));
        // Tapping items 0 and 2 in selection mode marks just those, so after delete and confirm
        // only "/p/1" is left, in the grid and in the database.
        item(grid, 0).performClick();
        item(grid, 2).performClick();
        assertEquals(R.mipmap.aa_xz, mark(grid, 2));
        space.findViewById(R.id.tv_delete).performClick();
        confirm();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(1, photos.queryByType("yinsi").size());
        assertEquals("/p/1", photos.queryByType("yinsi").get(0).getPath());
    }

    @Test
    public void longPressDeletesAlbumWithAllItsPhotos() {
        nameAlbum("A");
        // The only album row, since the tables were cleared in setUp.
        long id = VbvDatabaseManager.getInstance(activity).getCustomAlbumDao().queryAll().get(0).get_id();
        // Five photos are inserted straight into the database under the album, so the test does
        // not depend on the gallery flow.
        for (int i = 0; i < 5; i++) {
            AlbumSpaceEntity photo = new AlbumSpaceEntity();
            photo.setPath("/p/" + i);
            photo.setType("");
            photo.setAlbum_id(id);
            photos.insert(photo);
        }
        // A long press then confirm removes album A and all five photos, leaving only the
        // new-album tile.
        item(recycler, 1).performLongClick();
        confirm();
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertTrue(VbvDatabaseManager.getInstance(activity).getCustomAlbumDao().queryAll().isEmpty());
        assertEquals(0, photos.countByAlbumId(id));
    }
}
