/*
 * Update prompt inflated from a named layout. It shows the given text and gives both buttons the
 * same listener, which must tell them apart by the clicked view. When forced is true, the second
 * button is hidden, so only the first button is offered.
 */
package com.qytx.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qytx.config.AppConfig;

public class UpdataDialog extends Dialog {
	public interface UpdataListener extends View.OnClickListener {
	}

	public UpdataDialog(Context context, int theme, String text, boolean forced, UpdataListener listener) {
		super(context, theme);
		setContentView(AppConfig.resourceId(context, "qytx_updata", "layout"));
		((TextView) findViewById(AppConfig.resourceId(context, "text_updata", "id"))).setText(text);
		findViewById(AppConfig.resourceId(context, "button_updata", "id")).setOnClickListener(listener);
		View next = findViewById(AppConfig.resourceId(context, "next_button_updata", "id"));
		next.setOnClickListener(listener);
		next.setVisibility(forced ? View.GONE : View.VISIBLE);
	}
}
