/*
 * Binds the home layout and toolbar, and links the drawer header's radio group to the theme stored
 * in the MyTheme preferences. Choosing a button saves its tag and recreates the activity so the
 * new theme takes effect.
 */
package ir.welvitor.Activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import ir.welvitor.Classes.MySharedPrefer;
import ir.welvitor.databinding.ActivityHomeBinding;
import ir.welvitor.databinding.NavHeaderBinding;

/**
 * The launcher: applies the saved theme, shows the home screen and lets the drawer's header
 * change the theme.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MySharedPrefer mySharedPrefer = new MySharedPrefer();
        // Runs before super.onCreate and inflation, because a theme set after the views are
        // inflated would not affect them.
        mySharedPrefer.applyTheme(this);
        super.onCreate(savedInstanceState);
        ActivityHomeBinding binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.includeToolbar.toolbar);

        // Each radio button's tag is the value applyTheme reads under "key".
        NavHeaderBinding header = NavHeaderBinding.bind(binding.navView.getHeaderView(0));
        String saved = getSharedPreferences("MyTheme", Context.MODE_PRIVATE)
                .getString("key", "myTheme");
        // With nothing saved, the default string myTheme is looked up. If no button carries that
        // tag, no button is checked.
        RadioButton current = header.radioGroupTheme.findViewWithTag(saved);
        if (current != null) {
            current.setChecked(true);
        }
        // The listener is attached only after the saved button is checked, so restoring the
        // selection does not save and recreate again in a loop.
        header.radioGroupTheme.setOnCheckedChangeListener((group, checkedId) -> {
            getSharedPreferences("MyTheme", Context.MODE_PRIVATE).edit()
                    .putString("key", (String) group.findViewById(checkedId).getTag()).apply();
            recreate();
        });

        // Only a real start counts; a theme change recreates the screen with its saved state.
        if (savedInstanceState == null) {
            mySharedPrefer.askRate(this);
        }
    }
}
