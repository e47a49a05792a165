/*
 * Inflates the splash layout and starts MenuActivity or InstructionsActivity from its two buttons
 * without finishing itself, so back from either screen returns here.
 */
package net.dalvobex.wortsuche.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import net.dalvobex.wortsuche.databinding.ActivitySplashBinding

/** The launcher: Play opens the menu, Instructions the rules. */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnPlay.setOnClickListener { startActivity(Intent(this, MenuActivity::class.java)) }
        binding.btnInstructions.setOnClickListener {
            startActivity(Intent(this, InstructionsActivity::class.java))
        }
    }
}
