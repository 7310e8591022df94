/*
 * Listener for the version check sent by MainActivity.checkVersion. An empty "data" field means no
 * update. A non-empty one is parsed as JSON whose "content" and "remarks" become the dialog text
 * and the download URL.
 */
package com.dalmevex.art;

import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.core.util.ServerTimeProvider;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

import org.json.JSONObject;

class UpdateCheckCallback implements TaskListener {

    final MainActivity activity;

    UpdateCheckCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTaskFailed(Task task) {

    }

    @Override
    public void onTaskFinished(Task task) {
        // Task failures and nonzero statuses do nothing, so no dialog appears.
        if (((SHttpTask) task).getStatusCode2() == 0) {

            try {
                JSONObject jsonObject = new JSONObject((String) task.getResult());

                String data = jsonObject.getString("data");
                // getString throws when "data" is missing, so that case goes to the catch block
                // rather than this branch.
                if (data == null || data.equals("")) {
                    if (ServerTimeProvider.getTime() != 0) {
                        CommonUtils.isOlderThanOneDay(ServerTimeProvider.getTime());
                    }
                } else {
                    jsonObject = new JSONObject(data);
                    String content = jsonObject.getString("content");
                    String url = jsonObject.getString("remarks");

                    activity.showUpdateDialog(content, url);
                }
            } catch (Exception e) {

                // Any parse or cast error is only printed, and no dialog is shown.
                e.printStackTrace();
            }
        }
    }
}
