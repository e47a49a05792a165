package net.dalvobex.wortsuche

import android.app.Activity
import android.os.Looper
import android.view.View
import net.dalvobex.wortsuche.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app as the launcher does, and follows it from screen to screen. */
object Launch {
    fun splash(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /** Clicks the view, then opens the activity it started, which must be of the given class. */
    fun <T : Activity> click(from: Activity, viewId: Int, cls: Class<T>): T {
        from.findViewById<View>(viewId)!!.performClick()
        return next(from, cls)
    }

    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        idle()
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
