/*
 * Handles the edit-article request: on status 0 it returns the trimmed content, tag and picture
 * paths to the caller and closes the editor; otherwise it shows a failure toast and the editor
 * stays open.
 */
package com.dalmevex.art.business.art;

import android.content.Intent;
import android.widget.Toast;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class EditArtcleTaskListener implements TaskListener {
    final ArtEditArtcleActivity activity;

    EditArtcleTaskListener(ArtEditArtcleActivity artEditArtcleActivity) {
        this.activity = artEditArtcleActivity;
    }

    @Override
    public void onTaskFailed(Task task) {
        // A failed task shows an alert, not the toast used for a non-zero status, and leaves the
        // editor open.
        activity.showAlert("提示", "修改文章失败");
    }

    @Override
    public void onTaskFinished(Task task) {

        if (((SHttpTask) task).getStatusCode2() == 0) {
            Toast.makeText(activity, "修改艺论文章成功", Toast.LENGTH_LONG).show();
            Intent data = new Intent();
            data.putExtra("content", activity.contentEdit.getText().toString().trim());
            data.putExtra("tag", activity.tagEdit.getText().toString().trim());
            data.putStringArrayListExtra("pics", activity.picPaths);
            // Result code 1001, the same number EditArtcleClickListener uses as its request code.
            activity.setResult(1001, data);
            activity.finish();
        } else {
            Toast.makeText(activity, "修改艺论文章失败", Toast.LENGTH_LONG).show();
        }
    }
}
