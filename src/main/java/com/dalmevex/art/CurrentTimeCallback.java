/*
 * Listener for the server-time request started by ArtApplication.fetchServerTime. It parses the
 * date string in the response and stores the difference between server and local time in
 * ArtApplication.serverTimeOffset. It falls back to 0 on failure or on a parse error.
 */
package com.dalmevex.art;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class CurrentTimeCallback implements TaskListener {
    final ArtApplication application;

    CurrentTimeCallback(ArtApplication application) {
        this.application = application;
    }

    @Override
    public void onTaskFailed(Task task) {
        application.serverTimeOffset = 0;
    }

    @Override
    public void onTaskFinished(Task task) {
        // On a nonzero status the offset is left as it was.
        if (((SHttpTask) task).getStatusCode2() == 0) {
            try {
                JSONObject jsonObject = new JSONObject((String) task.getResult());
                // The string is read as a time in the device's default time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                Date date = new Date(); // 本地时间
                Date serverDate = format.parse((String) jsonObject.getJSONObject("data").get("date")); // 解析服务器的时间字符串
                // The value is positive when the server clock is ahead. For example, server
                // 12:00:05 against local 12:00:00 gives 5000.
                application.serverTimeOffset = serverDate.getTime() - date.getTime(); // 取得毫秒数

            } catch (JSONException e) {
                e.printStackTrace();
                application.serverTimeOffset = 0;
            } catch (ParseException e) {
                e.printStackTrace();
                application.serverTimeOffset = 0;
            }
        }

    }
}
