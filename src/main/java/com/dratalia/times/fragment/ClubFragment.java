/*
 * Builds the club screen from three parts: a grid where a long press toggles delete markers, a
 * horizontal list of five fixed pictures that opens ClubEventActivity, and a banner pager that
 * advances by itself. onCreateView runs its steps in a fixed order because the banner images need
 * the loader and options prepared first. A background thread runs ScrollTask, which moves
 * currentItem forward and has the main-thread handler show that page. Page swipes also write
 * currentItem, and both sides lock adViewPager. onStop halts that thread, and onStart starts a new
 * one.
 */
package com.dratalia.times.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratalia.times.R;
import com.dratalia.times.adapter.ClubBannerAdapter;
import com.dratalia.times.adapter.ClubGridAdapter;
import com.dratalia.times.adapter.ClubRecyclerAdapter;
import com.dratalia.times.bean.ClubInfo;
import com.dratalia.times.data.SharedPreferencesController;
import com.dratalia.times.ui.activity.ClubEventActivity;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.view.DragPullScrollView;
import com.dratalia.times.ui.view.MyRecyclerView;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ClubFragment extends Fragment {
    private View viewFooter;



    private LinearLayout ll_location;
    private DragPullScrollView scrollView;
    private GridView gridView;

    private MyRecyclerView mRecyclerView;

    private List<Integer> mDatas;
    private ClubRecyclerAdapter mAdapter;

    /**
     * 布局文件宽高
     */
    int wh;
    private int width;
    private int height;

    private float mFirstPosition = 0;
    private Boolean mScaling = false;

    ClubGridAdapter clubGridViewAdapter;
    boolean isShowDelete = false;

    private ImageView imageView;
    ViewPager adViewPager;
    private List<ImageView> imageViews;// 滑动的图片集合
    private List<ClubInfo> adList;// 广告条数据集合
    private DisplayImageOptions options;
    private ImageLoader mImageLoader;
    private ScheduledExecutorService scheduledExecutorService;

    private ClubBannerAdapter clubBannerViewAdapter;

    /**
     * Written by ScrollTask on the executor thread and by the page listener on the main thread,
     * then read by the handler. volatile makes each write visible across those threads.
     */
    volatile int currentItem = 0; // 当前图片的索引号

    /**
     * Created without a Looper argument, so it binds to the thread that creates the fragment,
     * normally the main thread, where the ViewPager may be changed. The message content is
     * ignored; only currentItem is read.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 设置显示当前页面索引, 并刷新显示
            adViewPager.setCurrentItem(currentItem);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewFooter = inflater.inflate(R.layout.fragment_club, container, false);
        initView();
        // Both loader steps must come before initAdData, because addDynamicView calls displayImage
        // through mImageLoader with options, and mImageLoader stays null until getImageLoader
        // assigns it.
        initImageLoader();
        getImageLoader();
        initGridView();
        initAdData();
        // Scheduled after initAdData so that adViewPager and imageViews exist before ScrollTask
        // first locks and reads them. The onStart that follows then finds a live executor and does
        // not start a second one.
        startAd();
        return viewFooter;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 最新的俱乐部活动
     */
    private void initView() {
        // 首先从SharedPreferences文件中读取屏幕宽高
        Logger.log(ClubFragment.class, "屏幕宽高：" + SharedPreferencesController.getPreferences().getInt("width", 1));
        Logger.log(ClubFragment.class, "屏幕宽高：" + SharedPreferencesController.getPreferences().getInt("height", 1));

        ll_location = (LinearLayout) viewFooter.findViewById(R.id.ll_location);
        ll_location.setVisibility(View.VISIBLE);
        gridView = (GridView) viewFooter.findViewById(R.id.club_gv);
        clubGridViewAdapter = new ClubGridAdapter(getActivity());
        gridView.setAdapter(clubGridViewAdapter);
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // 长按之后切换小红叉的显示
                isShowDelete = !isShowDelete;
                // One flag serves the whole grid, whichever item is pressed. Returning true
                // consumes the long press, so no item click fires after it.
                clubGridViewAdapter.setShowDelete(isShowDelete);
                return true;
            }

        });
    }

    /**
     * 添加动态布局，广告条
     */
    private void initAdData() {
        adList = getBannerAd();
        imageViews = new ArrayList<>();

        adViewPager = (ViewPager) viewFooter.findViewById(R.id.vp);
        // imageViews is still empty when it is handed to the adapter. addDynamicView fills it
        // afterwards with one view per adList entry.
        clubBannerViewAdapter = new ClubBannerAdapter(getActivity(), adList, imageViews);
        adViewPager.setAdapter(clubBannerViewAdapter);
        adViewPager.setOnPageChangeListener(new MyPageChangeListener());// 设置页面监听

        addDynamicView();
    }

    /**
     * 初始化俱乐部横向RecyclerView
     */
    private void initGridView() {
        // mDatas and mTexts both hold five entries in matching order and go to ClubRecyclerAdapter
        // together.
        mDatas = new ArrayList<>(Arrays.asList(R.drawable.yunnan_spring_outing, R.drawable.golf_club, R.drawable.road_go, R.drawable.yunnan_spring_outing, R.drawable.golf_club));
        List<String> mTexts = new ArrayList<>(Arrays.asList("云南踏青", "高尔夫球会", "公路行", "踏青", "春游"));
        mRecyclerView = (MyRecyclerView) viewFooter.findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ClubRecyclerAdapter(getActivity(), mDatas, mTexts);
        mRecyclerView.setAdapter(mAdapter);

        // The listener body is empty, so first-child changes have no effect.
        mRecyclerView.setOnFirstChildChangeListener(new MyRecyclerView.OnFirstChildChangeListener() {
            @Override
            public void onChange(View child, int position) {

            }
        });
        mAdapter.setOnItemClickListener(new ClubRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is ignored and no extras are added, so every card opens the same
                // ClubEventActivity.
                Intent intent = new Intent(getActivity(), ClubEventActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 图片加载器
     */
    private void initImageLoader() {
        // The cache directory imageloader/Cache under this app's storage, which UnlimitedDiskCache
        // writes into below.
        File cacheDir = StorageUtils.getOwnCacheDirectory(getActivity(), "imageloader/Cache");

        // These options become the defaults for display calls that pass none. 12 * 1024 * 1024 is
        // 12,582,912 bytes of memory cache and 32 * 1024 * 1024 is 33,554,432 bytes of disk cache.
        // Three threads take tasks last-in first-out, so the newest request loads first.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).build();
        //完整配置参数
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new LRULimitedMemoryCache((int) (12 * 1024 * 1024)))//图片缓存于内存的最大值
                .memoryCacheSize(12 * 1024 * 1024)
                .diskCacheSize(32 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .threadPoolSize(3)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        //初始化
        ImageLoader.getInstance().init(config);
    }

    /**
     * The first switch comes one second after scheduling, then one every two seconds. With three
     * banners, the ticks at 1 s, 3 s and 5 s show pages 1, 2 and 0.
     */
    private void startAd() {
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 当Activity显示出来后，每两秒钟切换一次图片显示
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 2, TimeUnit.SECONDS);
    }

    /**
     * 获取轮播图片
     */
    public static List<ClubInfo> getBannerAd() {
        // Builds a new list on each call with three entries whose image URLs are fixed. Their
        // order is the banner page order.
        List<ClubInfo> carInfos = new ArrayList<>();
        ClubInfo carInfo;
        carInfo = new ClubInfo();
        carInfo.setImgUrl("http://upload.diandong.com/2015/0825/1440440889596.jpg");
        carInfos.add(carInfo);
        carInfo = new ClubInfo();
        carInfo.setImgUrl("http://img2.zjolcdn.com/pic/0/16/64/07/16640748_314667.jpg");
        carInfos.add(carInfo);
        carInfo = new ClubInfo();
        carInfo.setImgUrl("http://www.cd-auto.net/upload/news/0ee07927d0df43bfa37d46b1c470a731/201503270926017143.jpg");
        carInfos.add(carInfo);
        return carInfos;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts page switching after onStop shut the executor down.
        if (scheduledExecutorService == null || scheduledExecutorService.isShutdown()) {
            startAd();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops further page switching. A new executor is created in onStart or when
        // onCreateView runs again.
        scheduledExecutorService.shutdown();
    }

    private void addDynamicView() {
        // 动态添加图片
        // 初始化图片资源
        for (int i = 0; i < adList.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            // displayImage loads asynchronously. Because of options, the view shows
            // top_banner_android while loading, for an empty URL and on failure.
            mImageLoader.displayImage(adList.get(i).getImgUrl(), imageView, options);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
        }
    }

    /**
     * 手动设置
     */
    private void getImageLoader() {
        mImageLoader = ImageLoader.getInstance();
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves bitmap memory
        // and drops alpha.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.top_banner_android) // resource or drawable
                .showImageForEmptyUri(R.drawable.top_banner_android) // resource or drawable
                .showImageOnFail(R.drawable.top_banner_android) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    private class ScrollTask implements Runnable {
        public void run() {
            // Locking adViewPager keeps the read, increment and write of currentItem from
            // interleaving with onPageSelected. adViewPager is set in initAdData before this task
            // is scheduled.
            synchronized (adViewPager) {
                // Wraps around the banner count: with three views, 0 becomes 1, 1 becomes 2 and 2
                // becomes 0. imageViews holds one view per adList entry, three from getBannerAd,
                // so the divisor is not zero here.
                currentItem = (currentItem + 1) % (imageViews.size());
                // The page change is left to the handler on the main thread, because this runs on
                // the executor thread.
                handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
            }
        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        private int oldPosition = 0;

        public void onPageSelected(int position) {
            synchronized (adViewPager) {
                // Also fires for the handler's own setCurrentItem, which writes back the same
                // index. After a swipe to page 2 of 3, the next tick moves to page 0.
                currentItem = position;
            }
            oldPosition = position;
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageScrollStateChanged(int state) {

        }

    }
}
