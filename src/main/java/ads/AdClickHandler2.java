/*
 * Click handling that opens a download-detail activity carrying the ad's status as JSON, with an
 * optional tab name taken from the clicked view.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import biz.beizi.adn.ad.widget.activity.ASNPDlInfoDetailActivity;

public class AdClickHandler2 extends BaseClickHandler {

    @Override
    public void handleClick(View clickView, int x) {
        String whereDetailActivityTab = null;
        // Views that are not detail entries leave the tab extra null; a detail entry is marked
        // clicked before the status check, so it is marked even when nothing opens.
        if (clickView instanceof DetailEntryView) {
            DetailEntryView view = (DetailEntryView) clickView;
            whereDetailActivityTab = view.getWhereDetailActivityTab();
            view.markClicked();
        }

        DownloadData.AdStatus status = findStatus();
        // Without ad info or a status, no activity is started.
        if (status == null) {
            return;
        }
        openDetailActivity(clickView.getContext(), status, whereDetailActivityTab);
    }

    private DownloadData.AdStatus findStatus() {
        if (adInfo == null || adInfo.getStatus() == null) {
            return null;
        }
        return adInfo.getStatus();
    }

    private void openDetailActivity(Context context, DownloadData.AdStatus status, String tab) {
        Intent intent = new Intent(context, ASNPDlInfoDetailActivity.class);
        intent.putExtra("", status.toJsonString());
        intent.putExtra("whichTab", tab);
        ActivityUtils.startActivity(context, intent);
    }


}
