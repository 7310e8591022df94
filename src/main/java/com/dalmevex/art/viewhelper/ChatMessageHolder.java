/*
 * Fills one chat row from a UserMessageModel, showing either the right-side or the left-side
 * bubble and avatar. The constructor stores the context and row view and looks up each child view.
 * bind turns the message timestamp into a relative time label, hides the send progress, loads the
 * avatar with Picasso, and sets the text as a spannable. Exceptions during view lookup, text
 * conversion and avatar loading are swallowed, so a failure there leaves that view as it was.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dalmevex.art.R;
import com.dalmevex.art.core.util.TextSpanUtils;
import com.dalmevex.art.core.util.TimeUtil;
import com.dalmevex.art.data.UserMessageModel;

import java.util.Date;

public class ChatMessageHolder extends ViewHelper {

	public TextView leftText;
	public TextView rightText;
	public ImageView leftAvatar;
	public ImageView statusIcon;
	public ImageView rightAvatar;

	public View itemView;
	private TextView timeView;
	public TextView userIdView;
	public ProgressBar sendProgress;

	public ChatMessageHolder(Context context, View itemView) {
		// Sets the inherited context field, which bind and setTextWithEmoji read.
		this.context = context;
		this.itemView = itemView;
		bindViews();
	}

	private void setTextWithEmoji(String messageBody, TextView view, int defaultColor) {

		try {

			// If this conversion throws, the empty catch leaves the view with its previous text,
			// which in a recycled row is the earlier message.
			CharSequence smiledText = TextSpanUtils.toSpannable(context,
					messageBody);
			view.setText(smiledText, TextView.BufferType.SPANNABLE);
		} catch (Exception e) {

		}

	}

	public void bindViews() {
		try {
			timeView = (TextView) itemView.findViewById(R.id.timestamp);
			sendProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			leftAvatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
			rightAvatar = (ImageView) itemView.findViewById(R.id.iv_userhead2);
			leftText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
			rightText = (TextView) itemView.findViewById(R.id.tv_chatcontent2);
			userIdView = (TextView) itemView.findViewById(R.id.tv_userid);

		} catch (Exception e) {

		}
	}

	public void loadHead(Context context, String body, ImageView targetView) {
		try {
			// A null or empty URL loads the bundled default head drawable directly. Otherwise the
			// same drawable is only a placeholder until the URL finishes loading.
			if (body == null || body.equals("")) {
				Picasso.with(context)
						.load(R.drawable.default_head_small_background)
						.into(targetView);
			} else {

				Picasso.with(context).load(body)
						.placeholder(R.drawable.default_head_small_background)
						.into(targetView);
			}

		} catch (Exception e) {

		}
	}

	public void bind(UserMessageModel message) {

		// bind catches nothing, so any exception from parsing createDate or from getTime reaches
		// the caller before any view is updated.
		Date timesamp = TimeUtil.string2Date(message.createDate,
				TimeUtil.format.time_19);
		timeView.setText(TimeUtil.getTimeAgo(timesamp.getTime()));
		timeView.setVisibility(View.VISIBLE);
		// findViewById returns null when the layout lacks that id, hence the check here and
		// nowhere else.
		if (sendProgress != null) {
			sendProgress.setVisibility(View.GONE);
		}
		// Any messageType other than 1 takes the left branch. Each branch hides the other side's
		// bubble container (the text view's parent), so a reused row shows only one side.
		if (message.messageType == 1) {// 头像显示在右侧
			loadHead(context, message.headPic, rightAvatar);
			setTextWithEmoji(message.messageContent, rightText, 0);
			((View) rightText.getParent())
					.setVisibility(View.VISIBLE);
			((View) leftText.getParent()).setVisibility(View.GONE);

		} else {
			loadHead(context, message.headPic, leftAvatar);
			setTextWithEmoji(message.messageContent, leftText, 0);
			((View) rightText.getParent())
					.setVisibility(View.GONE);
			((View) leftText.getParent()).setVisibility(View.VISIBLE);
		}

	}

}
