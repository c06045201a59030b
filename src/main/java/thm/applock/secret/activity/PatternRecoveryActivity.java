/*
 * Reuses the recovery layout to ask the same question, then checks the trimmed answer against the
 * saved one, ignoring case. On a match it opens FirstPatternActivity so a new pattern can be
 * drawn, and on a mismatch it only shows a toast.
 */
package thm.applock.secret.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import thm.applock.secret.R;
import thm.applock.secret.utils.Prefs;

/**
 * "Forget" on an unlock screen: the saved answer to the security question (case ignored) lets
 * the user set a new pattern.
 */
public class PatternRecoveryActivity extends AppCompatActivity implements View.OnClickListener {

    EditText answerInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_recovery);
        ((TextView) findViewById(R.id.txt_question)).setText(PatternRecoverSetActivity.SECURITY_QUESTION);
        answerInput = findViewById(R.id.edt_answer);
        Button submitButton = findViewById(R.id.btn_answer);
        // The same button as on the setup screen, relabelled because here it checks the answer
        // instead of saving it.
        submitButton.setText("Submit");
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String answer = answerInput.getText().toString().trim();
        String saved = Prefs.get(getApplicationContext(), "prf_recovery_answer", "");
        // With no answer saved, the lookup falls back to an empty string, and the empty check
        // keeps an empty entry from matching it. Example: with "Blue" saved, typing " blue " trims
        // to "blue" and passes.
        if (answer.isEmpty() || !answer.equalsIgnoreCase(saved)) {
            Toast.makeText(getApplicationContext(), "Wrong answer", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(getApplicationContext(), FirstPatternActivity.class));
        finish();
    }
}
