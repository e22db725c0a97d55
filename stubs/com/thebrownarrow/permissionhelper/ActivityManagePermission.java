package com.thebrownarrow.permissionhelper;

import android.app.Activity;

/**
 * Stand-in for the permission-helper library's base activity, which no registry here serves. The
 * project calls only Activity members on it, so it is a plain Activity.
 */
public class ActivityManagePermission extends Activity
{
}
