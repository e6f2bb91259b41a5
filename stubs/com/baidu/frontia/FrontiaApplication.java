// Plain stand-in for Baidu Frontia's application class: an ordinary Application.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
