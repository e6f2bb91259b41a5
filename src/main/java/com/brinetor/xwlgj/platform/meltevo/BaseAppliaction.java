/*
 * Keeps a static handle to the running application, set in onCreate before the parent setup and
 * cleared on terminate.
 */
package com.brinetor.xwlgj.platform.meltevo;

import com.baidu.frontia.FrontiaApplication;

public class BaseAppliaction extends FrontiaApplication{  
  
    private static BaseAppliaction itmoAppliaction;   
    /**
     * Yields null before onCreate or after onTerminate.
     */
    public static BaseAppliaction getInstance(){   
         return itmoAppliaction;   
        }
    @Override  
    public void onCreate(){  
         itmoAppliaction = this;   
         super.onCreate();  
        }
    @Override  
    public void onTerminate(){  
         itmoAppliaction = null;  
         super.onTerminate();  
        }  
    
  
}
