/*
 * Builds a small HTML page from the app name and the installed version name and loads it into the
 * content web view. Both values pass through TextUtils.htmlEncode, so characters such as < or &
 * show as text rather than markup.
 */
package net.dalvobex.wortsuche.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import net.dalvobex.wortsuche.R
import net.dalvobex.wortsuche.databinding.ActivityAboutnewBinding

/** The app's name and version; up closes it. */
class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAboutnewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(R.string.about)
        // The version name is read from the package info of the app's own package.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        val html = "<html><body><h2>" + TextUtils.htmlEncode(getString(R.string.app_name)) +
            "</h2><p>Version " + TextUtils.htmlEncode(version) + "</p></body></html>"
        binding.content.loadData(html, "text/html", "UTF-8")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up only finishes, which returns to the screen that opened this one.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
