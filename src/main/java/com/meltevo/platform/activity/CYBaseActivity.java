package com.meltevo.platform.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.meltevo.platform.interfaces.IInitData;
import com.meltevo.platform.interfaces.IInitView;

public abstract class CYBaseActivity extends Activity implements IInitView,
IInitData, View.OnClickListener {
	public static final String TAG = CYBaseActivity.class.getSimpleName();

	private final String RESOURCE_TYPE_ATTR = "attr";
	private final String RESOURCE_TYPE_COLOR = "color";
	private final String RESOURCE_TYPE_DIMEN = "dimen";
	private final String RESOURCE_TYPE_STYLE = "style";
	private final String RESOURCE_TYPE_ID = "id";
	private final String RESOURCE_TYPE_ANIM = "anim";
	private final String RESOURCE_TYPE_DRAWABLE = "drawable";
	private final String RESOURCE_TYPE_LAYOUT = "layout";
	private final String RESOURCE_TYPE_STRING = "string";

	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(fetchLayout(getContentView()));
		initView();
		initData();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
	}

	protected Activity getThisActivity() {
		return this;
	}

	/**
	 * Get the layout name used as ContentView
	 *
	 * @return
	 */
	public abstract String getContentView();

	/**
	 * Fetch attr of resource
	 *
	 * @param attrName
	 * @return
	 */
	protected int fetchAttr(String attrName) {
		return fetchResource(RESOURCE_TYPE_ATTR, attrName);
	}

	/**
	 * Fetch color of resource
	 *
	 * @param colorName
	 * @return
	 */
	protected int fetchColor(String colorName) {
		return fetchResource(RESOURCE_TYPE_COLOR, colorName);
	}

	/**
	 * Fetch dimen of resource
	 *
	 * @param colorName
	 * @return
	 */
	protected int fetchDimen(String colorName) {
		return fetchResource(RESOURCE_TYPE_DIMEN, colorName);
	}

	/**
	 * Fetch style of resource
	 *
	 * @param styleName
	 * @return
	 */
	protected int fetchStyle(String styleName) {
		return fetchResource(RESOURCE_TYPE_STYLE, styleName);
	}

	/**
	 * Fetch id of resource
	 *
	 * @param idName
	 * @return
	 */
	protected int fetchId(String idName) {
		return fetchResource(RESOURCE_TYPE_ID, idName);
	}

	/**
	 * Fetch anim of resource
	 *
	 * @param animName
	 * @return
	 */
	protected int fetchAnim(String animName) {
		return fetchResource(RESOURCE_TYPE_ANIM, animName);
	}

	/**
	 * Fetch drawable of resource
	 *
	 * @param drawableName
	 * @return
	 */
	protected int fetchDrawable(String drawableName) {
		return fetchResource(RESOURCE_TYPE_DRAWABLE, drawableName);
	}

	/**
	 * Fetch layout of resource
	 *
	 * @param layoutName
	 * @return
	 */
	protected int fetchLayout(String layoutName) {
		return fetchResource(RESOURCE_TYPE_LAYOUT, layoutName);
	}

	/**
	 * Fetch string of resource
	 *
	 * @param stringName
	 * @return
	 */
	protected int fetchString(String stringName) {
		return fetchResource(RESOURCE_TYPE_STRING, stringName);
	}

	/**
	 * Fetch resource id by type and name
	 *
	 * @param type
	 * @param resourceName
	 * @return
	 */
	protected int fetchResource(String type, String resourceName) {
		Resources resources = getResources();
		return resources.getIdentifier(resourceName, type, getPackageName());
	}

	protected void showProgressDialog(String resourceName) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(getString(fetchString(resourceName)));
		progressDialog.show();
	}

	protected void closeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected void showToast(String resourceName) {
		Toast.makeText(this, fetchString(resourceName), Toast.LENGTH_SHORT)
		.show();
	}

	protected void showToastMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
}
