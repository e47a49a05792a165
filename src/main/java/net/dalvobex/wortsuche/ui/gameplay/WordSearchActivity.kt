package net.dalvobex.wortsuche.ui.gameplay

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import net.dalvobex.wortsuche.databinding.WordsearchActivityBinding

/** A game at the difficulty named by EXTRA_DIFFICULTY. */
class WordSearchActivity : AppCompatActivity() {
    private lateinit var binding: WordsearchActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WordsearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        const val EXTRA_DIFFICULTY = "difficulty"
    }
}
