/*
 * A picker screen that finds the device's JPEG and PNG images, groups them by folder and shows one
 * folder's files in a grid, with a popup to switch folders. initSucceedView binds the views and
 * calls handleData, which starts getImages on a background thread. That thread fills
 * mImageFloders, totalCount and mImgDir (the folder with the most images) and then messages
 * mHandler. The handler builds the grid and the folder popup on the main thread. Selections live
 * in the static MyImgsAdapter.mSelectedImage list, which is cleared on entry, on back and by the
 * left title button. saveImages swaps its paths for converted copies before finishing.
 */
package cn.miritra.user.view.imgs;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.lv.MultiItemTypeSupport;
import cn.miritra.user.utils.BitmapUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MyImagesActivity extends TitleActivity implements ListImageDirPopupWindow.OnImageDirSelected {

    @Bind(R.id.id_gridView)
    public GridView mGirdView;

    @Bind(R.id.id_choose_dir)
    public TextView mChooseDir;
    @Bind(R.id.id_total_count)
    public TextView mImageCount;
    @Bind(R.id.id_bottom_ly)
    public RelativeLayout mBottomLy;

    /**
     * Set from the "size" intent extra, default 0. It is static, so every instance shares it.
     */
    public static int size;

    // 图片列表
    public List<String> mImgs;
    public MyImgsAdapter mAdapter;
    // 扫描mImageFloders
    public ProgressDialog mProgressDialog;
    // 临时的辅助类，用于防止同一个文件夹的多次扫描
    public ArrayList<String> mDirPaths = new ArrayList<String>();
    /**
     * 图片的文件mImageFloders
     */
    public CopyOnWriteArrayList<ImageFloder> mImageFloders = new CopyOnWriteArrayList<ImageFloder>();
    public MultiItemTypeSupport<String> mSupport;

    public ListImageDirPopupWindow mListImageDirPopupWindow;

    /**
     * Sum of the filtered file counts of every distinct readable folder found. The scan thread
     * writes it and data2View shows it.
     */
    public int totalCount = 0;

    /**
     * Largest per-folder count seen so far. The folder that holds it becomes mImgDir.
     */
    public int mPicsSize;
    public File mImgDir;

    /**
     * Set in handleData before the scan starts. The folder popup is 70% of this height.
     */
    public int mScreenHeight;

    @Override
    public void onResume() {
        super.onResume();
        System.gc();
    }

    @Override
    public String setActTitle() {
        // The right title text shows the selected count. The adapters built below rewrite it
        // through setCount.
        mTitleView.setRightText("完成(0)");
        mTitleView.setRightTextColor(R.color.white);
        mTitleView.setLeft01ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared static selection so abandoned picks are not kept.
                MyImgsAdapter.mSelectedImage.clear();
                finish();
            }
        });
        return "选择图片";
    }

    private static final int DATA_LOADED = 0x110;
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message dismisses the progress box and builds the grid and popup. msg.what is
            // not checked.
            mProgressDialog.dismiss();
            data2View();
            initListDirPopupWindw();
        }
    };

    private void data2View() {
        // mImgDir stays null when no folder had at least one matching file. The grid and count are
        // then left unset, but the handler still builds the popup.
        if (mImgDir == null) {
            Toast.makeText(getApplicationContext(), "一张图片没扫描到", Toast.LENGTH_SHORT).show();
            return;
        }
        // Like selected(), this lists only the files in the folder that pass the extension filter.
        mImgs.addAll(Arrays.asList(mImgDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // A case-sensitive suffix match, so names ending in ".JPG" are skipped.
                if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))
                    return true;
                return false;
            }
        })));

        // One view type: every grid cell uses grid_item.
        mSupport = new MultiItemTypeSupport<String>() {
            @Override
            public int getLayoutId(int itemType, String s) {
                return R.layout.grid_item;
            }

            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public int getItemViewType(int postion, String s) {
                return 1;
            }
        };

        // list() returns bare file names, so the adapter also gets the folder's absolute path.
        mAdapter = new MyImgsAdapter(
                this, mImgs, mSupport, mImgDir.getAbsolutePath()
        ) {
            @Override
            public void setCount(int count) {
                mTitleView.setRightText("完成(" + count + ")");
            }
        };
        mGirdView.setAdapter(mAdapter);

        // Shows the total over all folders, not only the grid's folder. selected() replaces it
        // with the chosen folder's count.
        mImageCount.setText(totalCount + "张");

    }

    private void initListDirPopupWindw() {
        double height = mScreenHeight;
        // Full width and 70% of the screen height. For example, a screen 1920 px tall gives
        // (int)(1920 * 0.7) = 1344 px.
        mListImageDirPopupWindow = new ListImageDirPopupWindow(
                WindowManager.LayoutParams.MATCH_PARENT,
                (int) (height * 0.7),
                mImageFloders,
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_dir, null)
        );

        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复背景亮度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // 设置选择文件夹的回调
        mListImageDirPopupWindow.setOnImageDirSelected(this);

    }

    private void getImages() {
        // Without mounted storage, no progress box appears and no scan starts. mHandler then never
        // fires and mListImageDirPopupWindow stays null, which the bottom-bar click checks.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");

        new Thread(new Runnable() {

            @Override
            public void run() {
                Uri mImgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = MyImagesActivity.this.getContentResolver();
                // Asks MediaStore for the file paths of JPEG or PNG images, sorted by modification
                // date in ascending order.
                Cursor mCursor = mContentResolver.query(mImgUri, new String[]{MediaStore.Images.Media.DATA},
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);

                String firstImgPath = null;

                while (mCursor.moveToNext()) {
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    if (firstImgPath == null) {
                        firstImgPath = path;
                    }
                    File parentFile = new File(path).getParentFile();
                    // A path with no parent directory is skipped.
                    if (parentFile == null) continue;
                    String dirPath = parentFile.getAbsolutePath();
                    ImageFloder mImageFloder;
                    // Only the first image met in each folder is used; later ones are skipped.
                    // That first image becomes the folder's cover path.
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                        mImageFloder = new ImageFloder();
                        mImageFloder.setDir(dirPath);
                        mImageFloder.setFirstImagePath(path);
                    }
                    // list() returns null for a folder that cannot be read. Such a folder is
                    // recorded in mDirPaths but never added to mImageFloders.
                    if (parentFile.list() == null) continue;
                    // Counts matching files on disk, not MediaStore rows, so a folder's count can
                    // differ from the number of its indexed images.
                    int picSize = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename
                                    .endsWith(".jpeg"))
                                return true;
                            return false;
                        }
                    }).length;
                    totalCount += picSize;

                    mImageFloder.setCount(picSize);
                    mImageFloders.add(mImageFloder);

                    // The comparison is strict, so ties keep the earlier folder. For example,
                    // folders of 3, 12 and 12 images leave mPicsSize at 12 and mImgDir at the
                    // first 12-image folder.
                    if (picSize > mPicsSize) {
                        mPicsSize = picSize;
                        mImgDir = parentFile;
                    }
                }

                mCursor.close();

                // The list is only needed to skip repeated folders during this scan.
                mDirPaths = null;

                // 通知Handler扫描图片完成
                mHandler.sendEmptyMessage(DATA_LOADED);

            }
        }).start();

    }

    /**
     * 初始化点击事件
     */
    public void initLisenters() {
        mBottomLy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is null until the scan's handler runs, or when no scan started, so the
                // click is ignored then.
                if (mListImageDirPopupWindow == null) {
                    return;
                }
                mListImageDirPopupWindow
                        .setAnimationStyle(R.style.anim_pop_slide);
                mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);

                // 设置背景颜色变暗
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the activity to 30% alpha. The popup's dismiss listener restores 1.0.
                lp.alpha = .3f;
                getWindow().setAttributes(lp);
            }
        });

        mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImages();
            }
        });
    }

    private void saveImages() {
        // With nothing selected, the screen simply closes.
        if (MyImgsAdapter.mSelectedImage.size() > 0) {
            mProgressDialog = ProgressDialog.show(this, null, "正在处理...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Collects the new paths and skips any image whose conversion returned null,
                    // so there can be fewer results than selections.
                    CopyOnWriteArrayList<String> temp = new CopyOnWriteArrayList<>();
                    for (int i = 0; i < MyImgsAdapter.mSelectedImage.size(); i++) {
                        String path = MyImgsAdapter.mSelectedImage.get(i);
                        // Each pick is decoded through BitmapUtils and written to a new file named
                        // by StringUtils.getFileName.
                        Bitmap bitmap = BitmapUtils.getUsableBitmap(MyImagesActivity.this, path);
                        String newPath = BitmapUtils.bitmap2File(bitmap, StringUtils.getFileName());
                        if (newPath != null) {
                            temp.add(newPath);
                        }
                    }

                    // The static list is refilled in place, so anything reading it after finish
                    // gets the converted file paths instead of the originals.
                    MyImgsAdapter.mSelectedImage.clear();
                    MyImgsAdapter.mSelectedImage.addAll(temp);

                    mProgressDialog.dismiss();

                    finish();


                }
            }).start();


        } else {
            finish();
        }
    }

    @Override
    public void selected(ImageFloder floder) {
        // Rebuilds the grid for the chosen folder with a new adapter, using the same extension
        // filter as data2View.
        mImgDir = new File(floder.getDir());
        // Cleared first so names from the previous folder do not stay in the grid.
        mImgs.clear();
        mImgs.addAll(Arrays.asList(mImgDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))
                    return true;
                return false;
            }
        })));

        mAdapter = new MyImgsAdapter(this, mImgs, mSupport, mImgDir.getAbsolutePath()) {
            @Override
            public void setCount(int count) {
                mTitleView.setRightText("完成(" + count + ")");
            }
        };

        mGirdView.setAdapter(mAdapter);

        // Uses the count stored during the scan, which can differ from the list just read if files
        // changed since then.
        mImageCount.setText(floder.getCount() + "张");
        mChooseDir.setText(floder.getName());

        mListImageDirPopupWindow.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the selection after the default back handling, like the left title button does.
        MyImgsAdapter.mSelectedImage.clear();
    }

    @Override
    public PagerState doOnLoadData() {
        // Loading happens in handleData instead, so this returns SUCCEED at once.
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        size = getIntent().getIntExtra("size", 0);
        View view = mInflater.inflate(R.layout.act_images, null);
        // Binding must come before handleData, whose listeners use mBottomLy.
        ButterKnife.bind(this, view);
        handleData();
        return view;
    }

    private void handleData() {
        MyImgsAdapter.mSelectedImage.clear();

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mScreenHeight = outMetrics.heightPixels;
        // mImgs must exist before the scan's handler calls data2View, which appends to it.
        mImgs = new ArrayList<String>();
        // 扫描sd卡，加载所有的图片信息：包含dir，以及图片对应的dir的详情
        getImages();
        initLisenters();
    }

}
