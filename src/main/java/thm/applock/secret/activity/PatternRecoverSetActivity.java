/*
 * Shows the fixed security question, takes the trimmed answer and stores it as
 * prf_recovery_answer, then continues to LoadingActivity and closes. PatternRecoveryActivity asks
 * the same SECURITY_QUESTION, so both screens show the same question.
 */
package thm.applock.secret.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import thm.applock.secret.R;
import thm.applock.secret.utils.Prefs;

/**
 * Asks for the answer to the security question that later lets the user reset a forgotten lock.
 */
public class PatternRecoverSetActivity extends AppCompatActivity implements View.OnClickListener {

    static final String SECURITY_QUESTION = "What is your favourite colour?";

    EditText answerInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_recovery);
        ((TextView) findViewById(R.id.txt_question)).setText(SECURITY_QUESTION);
        answerInput = findViewById(R.id.edt_answer);
        findViewById(R.id.btn_answer).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String answer = answerInput.getText().toString().trim();
        // Whitespace-only input trims to empty, so it is refused with a toast and nothing is
        // saved.
        if (answer.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please enter an answer", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored trimmed, with its case kept; the recovery screen compares it ignoring case.
        Prefs.put(getApplicationContext(), "prf_recovery_answer", answer);
        startActivity(new Intent(getApplicationContext(), LoadingActivity.class));
        finish();
    }
}
