/*
 * Shows a two-column grid of custom albums, with a placeholder tile named "newnewnew" always at
 * position 0 for creating a new album, plus an image that guards the private space behind a
 * password screen. showList rebuilds listAda from the database on every resume and after each
 * insert. For each real album it fills in the item count and up to four preview paths before
 * handing the list to the adapter. Clicking the placeholder opens the reused name dialog, which
 * inserts an album; long-pressing any other tile deletes that album together with its album space
 * rows. Both password screens report back through one launcher, which opens the private space on
 * success.
 */
package com.torsano.album.ui.mime.main.fra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.torsano.album.dao.VbvDatabaseManager;
import com.torsano.album.databinding.FraMainThreeBinding;
import com.torsano.album.entitys.AlbumSpaceEntity;
import com.torsano.album.entitys.CustomAlbumEntity;
import com.torsano.album.ui.adapter.CustomAlbumAdapter;
import com.torsano.album.ui.mime.password.PasswordInputActivity;
import com.torsano.album.ui.mime.password.PasswordSetActivity;
import com.torsano.album.ui.mime.password.PrivateSpaceActivity;
import com.torsano.album.utils.VTBTimeUtils;
import com.torsano.album.widget.dialog.AlbumNameDialog;
import com.lgzgykc.xhx.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.ILil_2;
import com.viterbi.common.lu4e28Li1LL.u4e28il;
import com.viterbi.common.widget.dialog.I1I;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.List;

public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, ILil_2> {
    private AlbumNameDialog nameDialog;
    /**
     * The builder is kept next to the dialog built from it once, so each placeholder click can
     * reset the name and replace the confirm listener on the same dialog instance.
     */
    private AlbumNameDialog.Builder nameBuilder;
    /**
     * Shared by this fragment and the adapter's click handlers: positions reported by the adapter
     * index into this list, and showList rebuilds it in place rather than replacing it.
     */
    private List<CustomAlbumEntity> listAda;
    private CustomAlbumAdapter adapter;
    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }


    @Override
    public void initView() {

        nameBuilder = new AlbumNameDialog.Builder(mContext);
        nameDialog = nameBuilder.build();

        listAda = new ArrayList<>();
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        binding.recycler.setLayoutManager(manager);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        adapter = new CustomAlbumAdapter(mContext, listAda, R.layout.item_custom_album);
        binding.recycler.setAdapter(adapter);

        com.viterbi.basecore.I1I.I丨L().Ll丨1(getLifecycleActivity(), binding.container);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.ILil_2() {
            @Override
            public void IL1Iii(View view, int position, Object item) {
                // The placeholder is recognised by its name alone, so any entry named "newnewnew"
                // takes this branch instead of opening an album.
                if ("newnewnew".equals(listAda.get(position).getName())) {
                    // The name field is cleared each time and the confirm listener is replaced, so
                    // a previous name or callback does not carry over; the confirmed value's
                    // toString becomes the new album's name.
                    nameBuilder.setName("").setOnConfirmListener(new com.viterbi.common.baseUi.baseAdapter.IL1Iii_2() {
                        @Override
                        public void IL1Iii(View view, int position, Object item) {
                            CustomAlbumEntity customAlbumEntity=new CustomAlbumEntity();
                            customAlbumEntity.setName(item.toString());
                            customAlbumEntity.setCreateTime(VTBTimeUtils.currentDateParserLong());
                            VbvDatabaseManager.getInstance(mContext).getCustomAlbumDao().insert(customAlbumEntity);

                            // Reloads from the database instead of appending locally, so the new
                            // album gets the count and preview fields that showList computes.
                            showList();
                        }
                    });
                    nameDialog.show();
                } else {
                    // Real albums open the private space with an empty string and the album's id,
                    // while the password path below passes a different string and -1 in place of
                    // an id.
                    PrivateSpaceActivity.startActivity(mContext,"",listAda.get(position).get_id());
                }

            }
        });

        adapter.setOnLongItemClickLitener(new BaseRecylerAdapter.I1I() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Long presses on the placeholder tile do nothing.
                if (!"newnewnew".equals(listAda.get(position).getName())) {
                    I1I.IL1Iii(mContext, "", getString(R.string.vbv_hint_01), new com.viterbi.common.widget.dialog.IL1Iii_2.I1I() {
                        @Override
                        public void IL1Iii() {

                            // The album space rows belonging to this album are fetched by its id
                            // and deleted first; only then is the album entity itself deleted.
                            List<AlbumSpaceEntity> list = VbvDatabaseManager.getInstance(mContext).getAlbumSpaceDao().queryByAlbumId(listAda.get(position).get_id());
                            VbvDatabaseManager.getInstance(mContext).getAlbumSpaceDao().deleteList(list);

                            VbvDatabaseManager.getInstance(mContext).getCustomAlbumDao().delete(listAda.get(position));

                            // The local list is trimmed instead of calling showList, so no other
                            // tile's count or previews are recomputed.
                            listAda.remove(position);
                            adapter.addAllAndClear(listAda);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Registered as a field initializer so that registration happens while the fragment is
     * constructed, which AndroidX requires before the fragment is created. Both password screens
     * return here, and only RESULT_OK with a non-null data Intent opens the private space;
     * PasswordInputActivity supplies such an Intent on success.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                PrivateSpaceActivity.startActivity(mContext,"yinsi",-1L);
            }
        }
    });

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.imageView) {
            // StringUtils.isEmpty is true for null or a zero-length string, so with no stored
            // password the user is sent to set one first, and otherwise to enter it.
            if (StringUtils.isEmpty(u4e28il.ILil(mContext, PasswordSetActivity.KEY_PASSWORD))) {
                Intent intent = new Intent(mContext, PasswordSetActivity.class);
                launcher.launch(intent);
            } else {
                Intent intent = new Intent(mContext, PasswordInputActivity.class);
                launcher.launch(intent);
            }


        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up albums and album contents that changed while this
        // fragment was not showing.
        showList();

        com.viterbi.basecore.I1I.I丨L().iIlLiL(getLifecycleActivity(), com.viterbi.basecore.IL1Iii_2.I1I);
    }

    private void showList() {
        // Clearing first keeps exactly one placeholder at index 0, however many times this runs.
        listAda.clear();
        // first entry is the "new album" tile
        CustomAlbumEntity customAlbumEntity = new CustomAlbumEntity();
        customAlbumEntity.setName("newnewnew");
        listAda.add(customAlbumEntity);


        listAda.addAll(VbvDatabaseManager.getInstance(mContext).getCustomAlbumDao().queryAll());

        for (int i = 0; i < listAda.size(); i++) {
            if (!"newnewnew".equals(listAda.get(i).getName())) {
                // The placeholder is skipped because it has no database row to count.
                listAda.get(i).setCount(VbvDatabaseManager.getInstance(mContext).getAlbumSpaceDao().countByAlbumId(listAda.get(i).get_id()));

                // Asks for at most four album space rows, and each row returned fills one preview
                // slot in order; for example, two rows set ImgPath01 and ImgPath02 and leave slots
                // 03 and 04 unset.
                List<AlbumSpaceEntity> list = VbvDatabaseManager.getInstance(mContext).getAlbumSpaceDao().queryFirstByAlbumId(listAda.get(i).get_id(), 4);

                if (list.size() > 0) {
                    listAda.get(i).setImgPath01(list.get(0).getPath());
                }
                if (list.size() > 1) {
                    listAda.get(i).setImgPath02(list.get(1).getPath());
                }
                if (list.size() > 2) {
                    listAda.get(i).setImgPath03(list.get(2).getPath());
                }

                if (list.size() > 3) {
                    listAda.get(i).setImgPath04(list.get(3).getPath());
                }

            }
        }

        // The adapter gets the rebuilt list only once, after all counts and previews are in place.
        adapter.addAllAndClear(listAda);

    }
}
