/*
 * Applies a saved profile edit to local state once the server confirms it with status 0. The
 * trimmed name and nickname, when not blank, and the chosen sex are written into the shared
 * UserInfoModel, and the header nickname label is updated. Any other status or a task failure
 * shows the failure toast and changes nothing.
 */
package com.dalmevex.art.business.account;

import android.widget.TextView;
import android.widget.Toast;

import com.dalmevex.art.R;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;

class ModifyInfoTaskListener implements TaskListener {
    final ModifyUserInfoActivity activity;

    ModifyInfoTaskListener(ModifyUserInfoActivity modifyuserinfoactivity) {
        activity = modifyuserinfoactivity;
    }

    public void onTaskFailed(Task task) {
    	Toast.makeText(activity, "修改用户信息失败", Toast.LENGTH_SHORT).show();
    }

    public void onTaskFinished(Task task) {
        if (((SHttpTask)task).getStatusCode2() == 0) {
        	Toast.makeText(activity, "修改用户信息成功", Toast.LENGTH_SHORT).show();
            // A blank name or nickname field leaves the stored value unchanged.
            // The screen fills 姓名 from userName, so the new name goes there too.
            if (activity.nameView.getText().toString().trim().length() > 0) {
                UserInfoModel.getInstance().setName(activity.nameView.getText().toString().trim());
                UserInfoModel.getInstance().setUserName(activity.nameView.getText().toString().trim());
            }
            if (activity.nickNameView.getText().toString().trim().length() > 0) {
                UserInfoModel.getInstance().setNickname(activity.nickNameView.getText().toString().trim());
                ((TextView)activity.findViewById(R.id.tvUserName)).setText(activity.nickNameView.getText().toString().trim());
            }
            // Sex is written even when both text fields are blank, mapped from isMale as male 0
            // and female 1.
            UserInfoModel.getInstance().setSex(activity.isMale ? 0 : 1);
            // sync is called once, after all the setters above.
            UserInfoModel.getInstance().sync();
        } else {
        	Toast.makeText(activity, "修改用户信息失败", Toast.LENGTH_SHORT).show();
        }
    }
}
