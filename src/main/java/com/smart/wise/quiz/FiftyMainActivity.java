/*
 * Walks through QUESTIONS in array order, one question at a time, with the four choices shuffled
 * onto the four buttons each time. Buttons 1 and 2 call checkAnswer directly, while buttons 3 and
 * 4 get listeners built with this activity and kind 3. checkAnswer counts right and wrong answers,
 * records each missed question with its answer in two parallel lists, and advances questionIndex.
 * Once the index passes the last row, showQuestion hands off to showResult, which sends the
 * tallies to the result screen and finishes this activity.
 */
package com.smart.wise.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.bible.ui2.ActionButtonListener;
import app.bible.ui2.ShortcutClickListener;

import com.smart.wise.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The fifty-question Bible quiz: four choices per question, then ResultFiftyMainActivity with the
 * score and the questions answered wrongly (with their right answers).
 */
public class FiftyMainActivity extends AppCompatActivity {

    /** Each row: question, right answer, then three wrong choices. */
    public static final String[][] QUESTIONS = {
            {"Who built the ark before the flood?", "Noah", "Moses", "Abraham", "Jacob"},
            {"Which book comes first in the Bible?", "Genesis", "Exodus", "Psalms", "Matthew"},
            {"Who led the Israelites out of Egypt?", "Moses", "Joshua", "Aaron", "Samuel"},
            {"In which town was Jesus born?", "Bethlehem", "Nazareth", "Jerusalem", "Capernaum"},
            {"Who was swallowed by a great fish?", "Jonah", "Elijah", "Peter", "Daniel"},
            {"How many disciples did Jesus first choose?", "Twelve", "Seven", "Ten", "Forty"},
            {"Who defeated Goliath with a sling?", "David", "Saul", "Samson", "Gideon"},
            {"Who was thrown into the lions' den?", "Daniel", "Joseph", "Jeremiah", "Ezra"},
            {"Which river was Jesus baptised in?", "Jordan", "Nile", "Euphrates", "Tigris"},
            {"Who baptised Jesus?", "John the Baptist", "Peter", "Andrew", "James"},
            {"What was the first plague of Egypt?", "Water turned to blood", "Frogs", "Locusts", "Darkness"},
            {"Who was the mother of Jesus?", "Mary", "Martha", "Elizabeth", "Ruth"},
            {"Which disciple denied Jesus three times?", "Peter", "Thomas", "John", "Matthew"},
            {"Who was sold into Egypt by his brothers?", "Joseph", "Benjamin", "Reuben", "Judah"},
            {"What did God create on the first day?", "Light", "Animals", "Plants", "Man"},
            {"Who was the first king of Israel?", "Saul", "David", "Solomon", "Samuel"},
            {"Which king was known for his wisdom?", "Solomon", "Ahab", "Hezekiah", "Josiah"},
            {"Who was the wife of Abraham?", "Sarah", "Rebekah", "Rachel", "Leah"},
            {"Whose strength was tied to his hair?", "Samson", "Gideon", "Jephthah", "Barak"},
            {"Which apostle wrote many letters to churches?", "Paul", "Philip", "Bartholomew", "Jude"},
            {"Who climbed a tree to see Jesus?", "Zacchaeus", "Nicodemus", "Lazarus", "Bartimaeus"},
            {"Who was raised by Jesus after four days in the tomb?", "Lazarus", "Jairus", "Simon", "Stephen"},
            {"What is the last book of the Bible?", "Revelation", "Jude", "Acts", "Malachi"},
            {"On which mountain did Moses receive the commandments?", "Sinai", "Carmel", "Zion", "Olives"},
            {"How many commandments did Moses receive?", "Ten", "Seven", "Twelve", "Five"},
            {"Who betrayed Jesus?", "Judas Iscariot", "Thomas", "Peter", "Matthias"},
            {"Which city's walls fell at the sound of trumpets?", "Jericho", "Ai", "Babylon", "Nineveh"},
            {"Who was the first man?", "Adam", "Seth", "Enoch", "Noah"},
            {"Who was the brother of Moses?", "Aaron", "Levi", "Caleb", "Hur"},
            {"What food fell from heaven in the desert?", "Manna", "Bread", "Honey", "Figs"},
            {"Who was taken up to heaven in a whirlwind?", "Elijah", "Elisha", "Isaiah", "Amos"},
            {"Which book is a collection of songs and prayers?", "Psalms", "Proverbs", "Judges", "Numbers"},
            {"Who was the tax collector who became a disciple?", "Matthew", "Mark", "Luke", "Andrew"},
            {"Which gospel was written by a physician?", "Luke", "Mark", "John", "Matthew"},
            {"Who stayed loyal to her mother-in-law Naomi?", "Ruth", "Orpah", "Esther", "Hannah"},
            {"Which queen saved her people in Persia?", "Esther", "Vashti", "Jezebel", "Sheba"},
            {"Who doubted until he saw the risen Jesus?", "Thomas", "James", "Philip", "Peter"},
            {"What sign did God give Noah after the flood?", "A rainbow", "A dove", "A star", "A cloud"},
            {"Who was the father of John the Baptist?", "Zechariah", "Joseph", "Eli", "Simeon"},
            {"How many days did it rain in the flood?", "Forty", "Seven", "Twelve", "Thirty"},
            {"Who was the first Christian martyr?", "Stephen", "James", "Paul", "Barnabas"},
            {"In which garden did Jesus pray before his arrest?", "Gethsemane", "Eden", "Sharon", "Galilee"},
            {"Who was the son promised to Abraham and Sarah?", "Isaac", "Ishmael", "Esau", "Jacob"},
            {"Who wrestled with an angel and was renamed Israel?", "Jacob", "Esau", "Joseph", "Laban"},
            {"What was Paul's name before his conversion?", "Saul", "Simon", "Silas", "Stephen"},
            {"Which prophet anointed David as king?", "Samuel", "Nathan", "Elijah", "Gad"},
            {"On which road was Paul converted?", "Damascus", "Emmaus", "Jericho", "Gaza"},
            {"Who was the mother of Samuel?", "Hannah", "Peninnah", "Deborah", "Miriam"},
            {"Which sea did the Israelites cross on dry ground?", "Red Sea", "Dead Sea", "Sea of Galilee", "Great Sea"},
            {"What did Jesus feed five thousand people with?", "Five loaves and two fish", "Seven loaves", "Manna", "Figs and honey"},
    };

    public TextView questionTextView;
    public Button choice1Button, choice2Button, choice3Button, choice4Button;
    /**
     * All three start at 0; questionIndex also indexes QUESTIONS, and the quiz ends when it
     * reaches QUESTIONS.length.
     */
    public int questionIndex, correctScore, wrongScore;
    /**
     * These are parallel lists: a missed question and its right answer are added together, so
     * index i of one matches index i of the other.
     */
    public final ArrayList<String> wrongQuestions = new ArrayList<>();
    public final ArrayList<String> rightAnswers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fifty_main);

        questionTextView = findViewById(R.id.fiftyQuestion);
        choice1Button = findViewById(R.id.choice1Button);
        choice2Button = findViewById(R.id.choice2Button);
        choice3Button = findViewById(R.id.choice3Button);
        choice4Button = findViewById(R.id.choice4Button);

        // Each lambda passes its own button, whose displayed text is what gets scored.
        choice1Button.setOnClickListener(v -> checkAnswer(choice1Button));
        choice2Button.setOnClickListener(v -> checkAnswer(choice2Button));
        choice3Button.setOnClickListener(new ShortcutClickListener(this, 3));
        choice4Button.setOnClickListener(new ActionButtonListener(this, 3));

        showQuestion();
    }

    public final void showQuestion() {
        // After the last row, this ends the quiz instead of reading past the array.
        if (questionIndex >= QUESTIONS.length) {
            showResult();
            return;
        }
        String[] q = QUESTIONS[questionIndex];
        questionTextView.setText(q[0]);
        // Every row must hold five entries. Entries 1 to 4 are shuffled, so the right answer can
        // land on any button, while the question order never changes.
        List<String> choices = new ArrayList<>(Arrays.asList(q[1], q[2], q[3], q[4]));
        Collections.shuffle(choices);
        choice1Button.setText(choices.get(0));
        choice2Button.setText(choices.get(1));
        choice3Button.setText(choices.get(2));
        choice4Button.setText(choices.get(3));
    }

    /** Scores the chosen button against the current question and moves to the next one. */
    public final void checkAnswer(Button chosen) {
        // A tap after the last question, once the result screen has been started, changes nothing.
        if (questionIndex >= QUESTIONS.length) return;
        String[] q = QUESTIONS[questionIndex];
        // getText returns a CharSequence, so contentEquals compares the characters; a wrong choice
        // spelled the same as the right answer would also score as right.
        if (q[1].contentEquals(chosen.getText())) {
            correctScore++;
        } else {
            wrongScore++;
            // For example, missing "Who baptised Jesus?" adds that question here and "John the
            // Baptist" to rightAnswers at the same index.
            wrongQuestions.add(q[0]);
            rightAnswers.add(q[1]);
        }
        // The index moves on after either outcome, so each question is asked once.
        questionIndex++;
        showQuestion();
    }

    public final void showResult() {
        Intent intent = new Intent(this, ResultFiftyMainActivity.class);
        // The lists go out as String arrays; with 47 right and 3 wrong answers, both arrays have
        // three entries.
        intent.putExtra("questionsArray", wrongQuestions.toArray(new String[0]));
        intent.putExtra("answerArray", rightAnswers.toArray(new String[0]));
        // Scores are sent as strings, not ints: 47 right answers give correctScore "47".
        intent.putExtra("correctScore", String.valueOf(correctScore));
        intent.putExtra("wrongScore", String.valueOf(wrongScore));
        startActivity(intent);
        // Finishing removes the quiz from the back stack, so pressing back on the results screen
        // does not return to a completed quiz.
        finish();
    }
}
