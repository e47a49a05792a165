/*
 * Inflates the instructions layout and wires its back button to finish(), which returns to
 * whichever screen opened it, the splash or the menu.
 */
package net.dalvobex.wortsuche.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import net.dalvobex.wortsuche.databinding.ActivityInstructionsBinding

/** The rules of play; back closes it. */
class InstructionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityInstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
    }
}
