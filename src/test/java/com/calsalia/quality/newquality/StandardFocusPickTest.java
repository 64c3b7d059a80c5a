package com.calsalia.quality.newquality;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.calsalia.quality.QualityTestEnv;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.newquality.activity.QualitySelectStandardActivity;
import com.calsalia.quality.newquality.bean.QualitySelectStandardBean;
import com.selvevio.sdk.BackEndTestEnv;
import com.taldabex.image.widget.refreshable.RefreshableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.server.StubServer;

/**
 * A problem drafted from a photo is tied to a focus: the standard picker lists the task's standards
 * from the server stand-in, and a standard opens its focuses to pick from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class StandardFocusPickTest {

    @Test
    public void aStandardOpensItsFocuses() throws Exception {
        StubServer server = QualityTestEnv.signedIn();
        String treeUrl = ApiConfig.UrlPaths.qualityItemTreeUrl;
        // the plug-in's base-URL setting, as the host's environment choice applies it
        ApiConfig.UrlPaths.qualityItemTreeUrl = server.url() + ApiConfig.UrlPaths.basePath + treeUrl;
        QualitySelectStandardActivity picker;
        try {
            picker = Robolectric.buildActivity(QualitySelectStandardActivity.class,
                    new Intent().putExtra("taskId", "k11")).setup().get();
            final ListView list = ((RefreshableListView) picker.findViewById(R.id.rlv_standard)).getRefreshableView();
            BackEndTestEnv.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        } finally {
            ApiConfig.UrlPaths.qualityItemTreeUrl = treeUrl;
            server.stop();
        }

        // the list's positions count the pull-down header row before the standards
        ((RefreshableListView) picker.findViewById(R.id.rlv_standard)).getRefreshableView().performItemClick(null, 1, 1);

        Intent sub = shadowOf(picker).getNextStartedActivityForResult().intent;
        QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean standard =
                (QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean) sub.getSerializableExtra("data");
        List<QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean.ChildListBean> focuses = standard.getChildList();
        assertEquals(2, focuses.size());
        assertEquals("qf1112", focuses.get(1).getId());
        assertEquals("qs101", focuses.get(1).getParentId());
    }
}
