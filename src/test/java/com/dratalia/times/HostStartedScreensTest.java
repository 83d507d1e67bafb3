package com.dratalia.times;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.dratalia.times.fragment.ClubFragment;
import com.dratalia.times.fragment.FriendsFragment;
import com.dratalia.times.ui.LoanActivity;
import com.dratalia.times.ui.activity.ClubBannerActivity;
import com.dratalia.times.ui.activity.ClubEventActivity;
import com.dratalia.times.ui.activity.FaceRecognitionActivity;
import com.dratalia.times.ui.activity.GridViewActivity;
import com.dratalia.times.ui.activity.ResultActivity;
import com.dratalia.times.ui.borrow.BorrowerInfoActivity;
import com.dratalia.times.ui.borrow.ConnectedPersonActivity;
import com.dratalia.times.ui.borrow.JobInfoActivity;
import com.dratalia.times.ui.borrow.LoanInfoActivity;
import com.dratalia.times.ui.login.ResetPasswordActivity;
import com.dratalia.times.ui.view.RotaterView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

/** Screens that nothing in the app starts, opened as the host would: an activity by its intent, a fragment in a host. */
public class HostStartedScreensTest extends AppTestBase {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void clubBannerTurnsItselfAndItsListOpensTheEvent() throws Exception {
        // No network here: the banner's remote images stay on the image library's placeholder.
        Context app = RuntimeEnvironment.getApplication();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app).imageDownloader(new BaseImageDownloader(app) {
            @Override
            protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                throw new IOException("no network");
            }
        }).build());
        FragmentActivity host = host(new ClubFragment());
        ViewPager banner = host.findViewById(R.id.vp);
        assertEquals(3, banner.getAdapter().getCount());
        assertNotNull(((ImageView) banner.getChildAt(0)).getDrawable());
        waitFor(() -> banner.getCurrentItem() == 1);
        banner.setCurrentItem(2);
        waitFor(() -> banner.getCurrentItem() == 0);

        GridView grid = host.findViewById(R.id.club_gv);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.club_grid_delete).getVisibility());

        RecyclerView clubs = host.findViewById(R.id.id_recyclerview_horizontal);
        clubs.getChildAt(1).performClick();
        assertEquals("示例俱乐部活动详情", text(next(host, ClubEventActivity.class), R.id.base_top_title_tv));
    }

    @Test
    public void screensWithoutActionsOpenWithTheirTitles() {
        assertEquals("广告位", text(start(ClubBannerActivity.class, new Intent()), R.id.base_top_title_tv));
        assertEquals("示例应用", text(start(GridViewActivity.class, new Intent()), R.id.base_top_title_tv));
        assertEquals("银行卡", text(start(FaceRecognitionActivity.class, new Intent()), R.id.base_top_title_tv));
        assertEquals("重置密码", text(start(ResetPasswordActivity.class, new Intent()), R.id.base_top_title_tv));
        assertNotNull(host(new FriendsFragment()).findViewById(R.id.message_center_lv));
    }

    @Test
    public void borrowerInfoFormsLeadToTheLoanInfo() {
        BorrowerInfoActivity borrower = start(BorrowerInfoActivity.class, new Intent());
        choose(borrower.findViewById(R.id.education_tv), 2);
        assertEquals("本科", text(borrower, R.id.education_tv));
        borrower.findViewById(R.id.borrower_next_but).performClick();

        JobInfoActivity job = next(borrower, JobInfoActivity.class);
        job.findViewById(R.id.job_info_next).performClick();
        assertEquals(View.GONE, next(job, ConnectedPersonActivity.class).findViewById(R.id.six_and_seven).getVisibility());
        choose(job.findViewById(R.id.hire_type_tv), 1);
        job.findViewById(R.id.job_info_next).performClick();
        ConnectedPersonActivity connected = next(job, ConnectedPersonActivity.class);
        assertEquals(View.VISIBLE, connected.findViewById(R.id.six_and_seven).getVisibility());
        connected.findViewById(R.id.base_top_right_tv).performClick();

        LoanInfoActivity loan = next(connected, LoanInfoActivity.class);
        choose(loan.findViewById(R.id.loan_use_tv), 0);
        assertEquals("购车", text(loan, R.id.loan_use_tv));
    }

    @Test
    public void resultShowsSuccessOrFailureAndBackReturnsToTheLoan() {
        Context app = RuntimeEnvironment.getApplication();
        String success = app.getString(R.string.verify_success);
        ResultActivity ok = start(ResultActivity.class, new Intent().putExtra("result",
                "{\"result\":\"" + success + "\",\"resultcode\":" + R.string.verify_success + "}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(success, text(ok, R.id.result_text_result));
        ImageView icon = ok.findViewById(R.id.result_status);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(R.drawable.result_success, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(100, ((RotaterView) ok.findViewById(R.id.result_rotater)).getProgress());
        ok.findViewById(R.id.result_next).performClick();
        assertTrue(ok.isFinishing());

        String failed = app.getString(R.string.liveness_detection_failed);
        ResultActivity notOk = start(ResultActivity.class, new Intent().putExtra("result",
                "{\"result\":\"" + failed + "\",\"resultcode\":" + R.string.liveness_detection_failed + "}"));
        ImageView failedIcon = notOk.findViewById(R.id.result_status);
        assertEquals(R.drawable.result_failded, shadowOf(failedIcon.getDrawable()).getCreatedFromResId());
        notOk.onBackPressed();
        assertTrue(notOk.isFinishing());
        assertEquals(LoanActivity.class.getName(), shadowOf(notOk).getNextStartedActivity().getComponent().getClassName());
    }
}
