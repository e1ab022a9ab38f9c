/*
 * Builds a fixed quiz catalog of Bible verses and also holds small static precondition helpers and
 * single-method interface implementations. buildVerseGroups makes ten LevelData objects of ten
 * QuestionItems each, picking each item with a nested switch on the one-based level number and the
 * question number. The static check helpers throw the standard unchecked exceptions on bad input
 * and otherwise return their input, so they can be used inline. The instance methods implement the
 * declared interfaces: a fixed value, a key primitive, a message digest lookup, an error-to-string
 * mapping and a callback dispatch. The class declares no instance fields, so every instance,
 * shared or new, behaves the same.
 */
package app.verses;

import app.quiz.LevelData;
import app.quiz.QuestionItem;

import com.smart.wise.R;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import keys.KeyMessage;

import util.CallbackListener;
import util.EngineSource;
import util.ErrorMapper;
import util.ExecutorBoundListener;
import util.FeatureFlags;
import util.KeyParameters;
import util.KeyPrimitive;
import util.ListenerCallback;
import util.ModeCallback;
import util.ModeHandler;
import util.PrimitiveBuilder;
import util.ValueProvider;

/**
 * Implements five single-purpose interfaces at once; because no method reads or writes instance
 * state, callers can pass any instance, including the shared constants below, wherever one of
 * these interfaces is expected.
 */
public final class VerseCatalog implements ValueProvider, ListenerCallback, ErrorMapper, EngineSource, PrimitiveBuilder {
    /**
     * Created once when the class loads and shared by every user of this constant, so any state
     * the handler keeps is seen by all of them.
     */
    public static final ModeHandler DEFAULT_MODE_HANDLER = new ModeHandler(0);
    /**
     * Shared instances created at class load; since the class has no fields, each one gives the
     * same results as any other or as a freshly constructed one.
     */
    public static final VerseCatalog INSTANCE = new VerseCatalog();
    /**
     * Built once at class load with argument 1 and shared like the handler above.
     */
    public static final ModeCallback MODE_CALLBACK = new ModeCallback(1);
    public static final VerseCatalog SECOND_INSTANCE = new VerseCatalog();
    public static final VerseCatalog THIRD_INSTANCE = new VerseCatalog();
    public static final VerseCatalog FOURTH_INSTANCE = new VerseCatalog();
    public static final VerseCatalog FIFTH_INSTANCE = new VerseCatalog();
    // Styleable attributes of a CoordinatorLayout and of its layout params
    public static final int[] COORDINATOR_LAYOUT_ATTRS = {R.attr.keylines, R.attr.statusBarBackground};
    /**
     * Styled-attribute lookups read values by position in this array, so adding, removing or
     * reordering entries changes the index each attribute is read at.
     */
    public static final int[] COORDINATOR_LAYOUT_PARAMS_ATTRS = {android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity,
            R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};

    /**
     * Does nothing, as the class has no fields to set up.
     */
    public VerseCatalog() {}

    /**
     * Builds new objects on every call, so callers may change the returned levels and questions
     * without affecting later calls; the result always holds 10 levels of 10 questions, 100 items
     * in all.
     */
    public static List<LevelData> buildVerseGroups() {
        List<LevelData> levels = new ArrayList<LevelData>();
        // The index is zero-based for the outer list, but the switch below adds one so the case
        // labels read as level numbers 1 to 10.
        for (int levelIndex = 0; levelIndex < 10; levelIndex++) {
            LevelData levelData = new LevelData();
            // Starts at 1 so the inner case labels match question numbers directly; the stored
            // position is still zero-based, question 1 landing at index 0.
            for (int questionIndex = 1; questionIndex <= 10; questionIndex++) {
                // Reset to null on each pass; a number with no matching case, for example if
                // either loop bound were raised past 10, would add a null entry instead of
                // failing.
                QuestionItem q = null;
                // Worked trace: levelIndex 2 and questionIndex 4 select outer case 3 and inner
                // case 4, giving the John 14:6 item at index 3 of the third level.
                switch (levelIndex + 1) {
                    case 1:
                        switch(questionIndex) {
                            // Each item takes a verse reference, the verse text and a short theme
                            // phrase, in that order; editing any literal here changes only what
                            // that one question shows.
                            case 1: q = new QuestionItem("John 3:16", "For God so loved the world that he gave his one and only Son.", "God loves everyone."); break;
                            case 2: q = new QuestionItem("Philippians 4:13", "I can do all this through him who gives me strength", "This fills me with power."); break;
                            case 3: q = new QuestionItem("Romans 3:23", "For all have sinned and fall short of the glory of God.", "It's something we all strive for."); break;
                            // Some literals here and below hold typographic dashes and curly
                            // quotes, so the source must be compiled with an encoding that keeps
                            // those characters, such as UTF-8, or the shown text changes.
                            case 4: q = new QuestionItem("Ephesians 2:8", "For it is by grace you have been saved, through faith—and this is not from yourselves, it is the gift of God.", "A free offering."); break;
                            case 5: q = new QuestionItem("2 Corinthians 5:17", "Therefore, if anyone is in Christ, the new creation has come: The old has gone, the new is here!", "Transformation in faith."); break;
                            case 6: q = new QuestionItem("Jeremiah 29:11", "For I know the plans I have for you, declares the Lord, plans to prosper you and not to harm you.", "Divine purpose."); break;
                            case 7: q = new QuestionItem("1 John 4:19", "We love because he first loved us.", "Understanding love."); break;
                            case 8: q = new QuestionItem("Mark 10:14", "Let the little children come to me, and do not hinder them, for the kingdom of God belongs to such as these.", "Children in faith."); break;
                            case 9: q = new QuestionItem("Psalm 119:105", "Your word is a lamp for my feet, a light on my path.", "Guidance through scripture."); break;
                            case 10: q = new QuestionItem("Matthew 5:14", "You are the light of the world. A town built on a hill cannot be hidden.", "Being a witness."); break;
                        }
                        // This break and those after each outer case are needed: without one,
                        // control falls into the next level's switch, which overwrites q with that
                        // level's question of the same number.
                        break;
                    case 2:
                        switch(questionIndex) {
                            case 1: q = new QuestionItem("Proverbs 3:5", "Trust in the Lord with all your Heart", "Faith guiding the heart."); break;
                            case 2: q = new QuestionItem("Psalm 23:1", "The Lord is my shepherd, I lack nothing", "Source of everything."); break;
                            case 3: q = new QuestionItem("Romans 8:28", "And we know that in all things God works for the good of those who love him.", "God's plan."); break;
                            case 4: q = new QuestionItem("Philippians 4:6", "Do not be anxious about anything, but in every situation, by prayer and petition, with thanksgiving, present your requests to God.", "Peace through prayer."); break;
                            case 5: q = new QuestionItem("Isaiah 40:31", "But those who hope in the Lord will renew their strength.", "Strength in faith."); break;
                            case 6: q = new QuestionItem("1 Peter 5:7", "Cast all your anxiety on him because he cares for you.", "Release of worries."); break;
                            case 7: q = new QuestionItem("Psalm 46:1", "God is our refuge and strength, an ever-present help in trouble.", "Support during challenges."); break;
                            case 8: q = new QuestionItem("Matthew 11:28", "Come to me, all you who are weary and burdened, and I will give you rest.", "Rest in Christ."); break;
                            case 9: q = new QuestionItem("2 Timothy 1:7", "For God has not given us a spirit of fear, but of power, love, and self-control.", "Empowerment."); break;
                            case 10: q = new QuestionItem("Isaiah 41:10", "So do not fear, for I am with you; do not be dismayed, for I am your God.", "Faith over fear."); break;
                        }
                        break;
                    case 3:
                        switch(questionIndex) {
                            case 1: q = new QuestionItem("Matthew 6:33", "But seek first his kingdom and his righteousness, and all these things will be given to you as well.", "Look for what matters."); break;
                            case 2: q = new QuestionItem("Hebrews 11:1", "Now faith is confidence in what we hope for and assurance about what we do not see.", "Definition of faith."); break;
                            // The reference is a plain string, so a verse range like this one is
                            // kept as written and is not parsed into separate verses.
                            case 3: q = new QuestionItem("Galatians 5:22-23", "But the fruit of the Spirit is love, joy, peace, forbearance, kindness, goodness, faithfulness, gentleness and self-control.", "Characteristics of a faithful life."); break;
                            case 4: q = new QuestionItem("John 14:6", "Jesus answered, 'I am the way and the truth and the life. No one comes to the Father except through me.'", "The path to God."); break;
                            // Long verse texts are stored whole; no length limit or trimming is
                            // applied here, so anything that shows them must handle text of this
                            // size.
                            case 5: q = new QuestionItem("2 Chronicles 7:14", "If my people, who are called by my name, will humble themselves and pray and seek my face and turn from their wicked ways, then I will hear from heaven and will forgive their sin and will heal their land.", "Call for humility and prayer."); break;
                            case 6: q = new QuestionItem("1 Corinthians 13:4-7", "Love is patient, love is kind. It does not envy, it does not boast, it is not proud. It does not dishonor others, it is not self-seeking, it is not easily angered, it keeps no record of wrongs.", "What love is."); break;
                            case 7: q = new QuestionItem("Psalm 34:18", "The Lord is close to the brokenhearted and saves those who are crushed in spirit.", "Comfort in sorrow."); break;
                            case 8: q = new QuestionItem("Matthew 5:16", "In the same way, let your light shine before others, that they may see your good deeds and glorify your Father in heaven.", "Living your faith publicly."); break;
                            case 9: q = new QuestionItem("Colossians 3:2", "Set your minds on things that are above, not on things that are on earth.", "Focus on heavenly things."); break;
                            case 10: q = new QuestionItem("Proverbs 18:10", "The name of the Lord is a fortified tower; the righteous run to it and are safe.", "Safety in faith."); break;
                        }
                        break;
                    case 4:
                        switch(questionIndex) {
                            case 1: q = new QuestionItem("Matthew 26:39", "Going a little farther, he fell with his face to the ground and prayed, 'My Father, if it is possible, may this cup be taken from me. Yet not as I will, but as you will.'", "Submission in prayer."); break;
                            case 2: q = new QuestionItem("Philippians 1:6", "Being confident of this, that he who began a good work in you will carry it on to completion until the day of Christ Jesus.", "Confidence in God’s work."); break;
                            case 3: q = new QuestionItem("Luke 1:37", "For no word from God will ever fail.", "Faith in God's promises."); break;
                            case 4: q = new QuestionItem("Romans 5:8", "But God demonstrates his own love for us in this: While we were still sinners, Christ died for us.", "Demonstration of love."); break;
                            case 5: q = new QuestionItem("Matthew 7:7", "Ask and it will be given to you; seek and you will find; knock and the door will be opened to you.", "Encouragement to pray."); break;
                            case 6: q = new QuestionItem("James 1:5", "If any of you lacks wisdom, you should ask God, who gives generously to all without finding fault, and it will be given to you.", "Seeking wisdom."); break;
                            case 7: q = new QuestionItem("1 Thessalonians 5:16-18", "Rejoice always, pray continually, give thanks in all circumstances; for this is God’s will for you in Christ Jesus.", "Living in gratitude."); break;
                            case 8: q = new QuestionItem("Romans 12:2", "Do not conform to the pattern of this world, but be transformed by the renewing of your mind.", "Transformation of the mind."); break;
                            case 9: q = new QuestionItem("Psalm 37:4", "Delight yourself in the Lord, and he will give you the desires of your heart.", "Desires aligned with God."); break;
                            case 10: q = new QuestionItem("Ephesians 6:10", "Finally, be strong in the Lord and in his mighty power.", "Strength in God."); break;
                        }
                        break;
                    case 5:
                        switch(questionIndex) {
                            case 1: q = new QuestionItem("Mark 12:30", "Love the Lord your God with all your heart and with all your soul and with all your mind and with all your strength.", "Greatest commandment."); break;
                            case 2: q = new QuestionItem("Psalm 119:11", "I have hidden your word in my heart that I might not sin against you.", "Importance of scripture."); break;
                            case 3: q = new QuestionItem("Isaiah 43:2", "When you pass through the waters, I will be with you; and when you pass through the rivers, they will not sweep over you.", "Promise of presence."); break;
                            case 4: q = new QuestionItem("Matthew 6:21", "For where your treasure is, there your heart will be also.", "Where you invest your heart."); break;
                            case 5: q = new QuestionItem("James 4:7", "Submit yourselves, then, to God. Resist the devil, and he will flee from you.", "Submission and resistance."); break;
                            case 6: q = new QuestionItem("1 Corinthians 10:31", "So whether you eat or drink or whatever you do, do it all for the glory of God.", "Purpose behind actions."); break;
                            case 7: q = new QuestionItem("Galatians 2:20", "I have been crucified with Christ and I no longer live, but Christ lives in me.", "Living in Christ."); break;
                            case 8: q = new QuestionItem("2 Corinthians 12:9", "But he said to me, 'My grace is sufficient for you, for my power is made perfect in weakness.'", "Strength in weakness."); break;
                            case 9: q = new QuestionItem("Proverbs 16:3", "Commit to the Lord whatever you do, and he will establish your plans.", "Faith in planning."); break;
                            case 10: q = new QuestionItem("Matthew 19:26", "Jesus looked at them and said, 'With man this is impossible, but with God all things are possible.'", "Possibility with God."); break;
                        }
                        break;
                    case 6:
                        switch(questionIndex) {
                            case 1: q = new QuestionItem("Ephesians 4:32", "Be kind and compassionate to one another, forgiving each other, just as in Christ God forgave you.", "Call to kindness."); break;
                            case 2: q = new QuestionItem("Romans 15:13", "May the God of hope fill you with all joy and peace as you trust in him.", "Joy and peace through faith."); break;
                            case 3: q = new QuestionItem("Hebrews 12:1", "Therefore, since we are surrounded by such a great cloud of witnesses, let us throw off everything that hinders and the sin that so easily entangles.", "Running the race of faith."); break;
                            case 4: q = new QuestionItem("1 John 1:9", "If we confess our sins, he is faithful and just and will forgive us our sins.", "Confession and forgiveness."); break;
                            case 5: q = new QuestionItem("Psalm 147:3", "He heals the brokenhearted and binds up their wounds.", "Healing and comfort."); break;
                            case 6: q = new QuestionItem("Proverbs 3:6", "In all your ways acknowledge him, and he will make your paths straight.", "Trust and guidance."); break;
                            case 7: q = new QuestionItem("2 Timothy 3:16-17", "All Scripture is God-breathed and is useful for teaching, rebuking, correcting and training in righteousness.", "Value of Scripture."); break;
                            case 8: q = new QuestionItem("Matthew 28:19", "Therefore go and make disciples of all nations, baptizing them in the name of the Father and of the Son and of the Holy Spirit.", "Great Commission."); break;
                            case 9: q = new QuestionItem("Philippians 4:19", "And my God will meet all your needs according to the riches of his glory in Christ Jesus.", "Provision in Christ."); break;
                            case 10: q = new QuestionItem("Psalm 121:1-2", "I lift up my eyes to the mountains— where does my help come from? My help comes from the Lord, the Maker of heaven and earth.", "Help comes from God."); break;
                        }
                        break;
                    case 7:
                        switch(questionIndex) {
                            case 1: q = new QuestionItem("Titus 3:5", "He saved us, not because of righteous things we had done, but because of his mercy.", "Salvation by grace."); break;
                            case 2: q = new QuestionItem("John 15:13", "Greater love has no one than this: to lay down one’s life for one’s friends.", "Ultimate sacrifice."); break;
                            case 3: q = new QuestionItem("Matthew 5:9", "Blessed are the peacemakers, for they will be called children of God.", "Call for peacemaking."); break;
                            case 4: q = new QuestionItem("James 1:22", "Do not merely listen to the word, and so deceive yourselves. Do what it says.", "Action is necessary."); break;
                            case 5: q = new QuestionItem("Romans 12:10", "Be devoted to one another in love. Honor one another above yourselves.", "Call to community."); break;
                            case 6: q = new QuestionItem("Philippians 2:3", "Do nothing out of selfish ambition or vain conceit. Rather, in humility value others above yourselves.", "Humility in relationships."); break;
                            case 7: q = new QuestionItem("1 Thessalonians 4:11", "And to make it your ambition to lead a quiet life: You should mind your own business and work with your hands.", "Living quietly."); break;
                            case 8: q = new QuestionItem("Romans 16:19", "Everyone has heard about your obedience, so I rejoice because of you; but I want you to be wise about what is good, and innocent about what is evil.", "Call to discernment."); break;
                            case 9: q = new QuestionItem("Colossians 3:23", "Whatever you do, work at it with all your heart, as working for the Lord, not for human masters.", "Work for God."); break;
                            case 10: q = new QuestionItem("Matthew 25:40", "The King will reply, 'Truly I tell you, whatever you did for one of the least of these brothers and sisters of mine, you did for me.'", "Serving others."); break;
                        }
                        break;
                    case 8:
                        switch(questionIndex) {
                            case 1: q = new QuestionItem("Proverbs 27:17", "As iron sharpens iron, so one person sharpens another.", "Growth through fellowship."); break;
                            case 2: q = new QuestionItem("John 16:33", "I have told you these things, so that in me you may have peace. In this world you will have trouble. But take heart! I have overcome the world.", "Peace in Christ."); break;
                            case 3: q = new QuestionItem("Revelation 21:4", "‘He will wipe every tear from their eyes. There will be no more death or mourning or crying or pain, for the old order of things has passed away.’", "Hope for the future."); break;
                            case 4: q = new QuestionItem("1 Corinthians 16:14", "Do everything in love.", "Love as the foundation."); break;
                            case 5: q = new QuestionItem("Matthew 7:12", "So in everything, do to others what you would have them do to you.", "The Golden Rule."); break;
                            case 6: q = new QuestionItem("Proverbs 18:24", "One who has unreliable friends soon comes to ruin, but there is a friend who sticks closer than a brother.", "Value of true friendship."); break;
                            case 7: q = new QuestionItem("Psalm 119:14", "I rejoice in following your statutes as one rejoices in great riches.", "Joy in obedience."); break;
                            case 8: q = new QuestionItem("1 Peter 2:9", "But you are a chosen people, a royal priesthood, a holy nation, God’s special possession, that you may declare the praises of him who called you out of darkness into his wonderful light.", "Identity in Christ."); break;
                            case 9: q = new QuestionItem("Acts 20:35", "It is more blessed to give than to receive.", "Blessing in generosity."); break;
                            case 10: q = new QuestionItem("Ephesians 3:20", "Now to him who is able to do immeasurably more than all we ask or imagine, according to his power that is at work within us.", "God’s greatness."); break;
                        }
                        break;
                    case 9:
                        switch(questionIndex) {
                            case 1: q = new QuestionItem("James 4:8", "Come near to God and he will come near to you.", "Draw near to God."); break;
                            case 2: q = new QuestionItem("Matthew 5:48", "Be perfect, therefore, as your heavenly Father is perfect.", "Call for holiness."); break;
                            case 3: q = new QuestionItem("Philippians 4:7", "And the peace of God, which transcends all understanding, will guard your hearts and your minds in Christ Jesus.", "God’s peace."); break;
                            case 4: q = new QuestionItem("Romans 8:1", "Therefore, there is now no condemnation for those who are in Christ Jesus.", "Freedom in Christ."); break;
                            case 5: q = new QuestionItem("Matthew 10:16", "I am sending you out like sheep among wolves. Therefore be as shrewd as snakes and as innocent as doves.", "Wisdom in living."); break;
                            case 6: q = new QuestionItem("John 8:32", "Then you will know the truth, and the truth will set you free.", "Truth brings freedom."); break;
                            case 7: q = new QuestionItem("John 4:24", "God is spirit, and his worshipers must worship in the Spirit and in truth.", "Worship in truth."); break;
                            case 8: q = new QuestionItem("Psalm 121:8", "The Lord will watch over your coming and going both now and forevermore.", "God’s eternal protection."); break;
                            case 9: q = new QuestionItem("Romans 3:10", "As it is written: 'There is no one righteous, not even one;'", "Human sinfulness."); break;
                            case 10: q = new QuestionItem("1 John 5:12", "Whoever has the Son has life; whoever does not have the Son of God does not have life.", "Eternal life."); break;
                        }
                        break;
                    case 10:
                        switch(questionIndex) {
                            case 1: q = new QuestionItem("2 Thessalonians 3:3", "But the Lord is faithful, and he will strengthen you and protect you from the evil one.", "God's faithfulness."); break;
                            case 2: q = new QuestionItem("Revelation 3:20", "Here I am! I stand at the door and knock. If anyone hears my voice and opens the door, I will come in and eat with that person, and they with me.", "Invitation to relationship."); break;
                            case 3: q = new QuestionItem("Philippians 2:14", "Do everything without grumbling or arguing.", "Positive attitude."); break;
                            case 4: q = new QuestionItem("Isaiah 40:29", "He gives strength to the weary and increases the power of the weak.", "Strength in weakness."); break;
                            case 5: q = new QuestionItem("Psalm 91:2", "I will say of the Lord, 'He is my refuge and my fortress, my God, in whom I trust.'", "Trust in God."); break;
                            case 6: q = new QuestionItem("Colossians 2:6-7", "So then, just as you received Christ Jesus as Lord, continue to live your lives in him, rooted and built up in him, strengthened in the faith as you were taught.", "Living firmly in faith."); break;
                            case 7: q = new QuestionItem("Matthew 5:11", "Blessed are you when people insult you, persecute you and falsely say all kinds of evil against you because of me.", "Blessing in suffering."); break;
                            case 8: q = new QuestionItem("Romans 15:5", "May the God who gives endurance and encouragement give you the same attitude of mind toward each other that Christ Jesus had.", "Unity among believers."); break;
                            case 9: q = new QuestionItem("2 Corinthians 5:7", "For we live by faith, not by sight.", "Living by faith."); break;
                            case 10: q = new QuestionItem("Galatians 6:9", "Let us not become weary in doing good, for at the proper time we will reap a harvest if we do not give up.", "Persistence in goodness."); break;
                        }
                        break;
                }
                // Questions are added in number order, so the item for question n sits at index n
                // minus 1; the call needs LevelData to provide a non-null questions list.
                levelData.questions.add(q);
            }
            // Each level is added only after all ten of its questions, so its list index equals
            // levelIndex and level numbers map to index plus one.
            levels.add(levelData);
        }
        // Returns a plain ArrayList, which callers can add to or reorder freely.
        return levels;
    }

    /**
     * Takes an argument but stores and reads nothing, so it builds the same stateless instance as
     * the no-argument constructor.
     */
    public VerseCatalog(Object source) {}

    /**
     * String.valueOf turns a null message into the text "null", so a null message still gives an
     * IllegalArgumentException rather than a NullPointerException.
     */
    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * Zero passes; only negative values fail, and they fail with no message. Returning the value
     * lets a caller check and assign in one expression.
     */
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    /**
     * Same rule as checkNonNegative, but the message is passed through as given; a null message is
     * allowed and just leaves the exception without text.
     */
    public static int requireNonNegative(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * Returns its argument typed as Object, so callers must cast the result back; a null message
     * becomes the text "null" through String.valueOf.
     */
    public static Object checkNotNull(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    /**
     * Used for the state of an object or call sequence rather than an argument, hence
     * IllegalStateException instead of IllegalArgumentException.
     */
    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    // Maps 0 -> 1, 1 -> 2, 1000 -> 1001, anything else -> 0
    public static int translateMode(int mode) {
        // The three tests run in order, so 1000 passes the first two, matches the third and
        // returns 1001; negative values and other unlisted ones, such as 2 or 999, drop through to
        // 0.
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 1000) {
                    return 0;
                }
                return 1001;
            }
            return 2;
        }
        return 1;
    }

    // Wraps the listener only when the feature flag is on
    public static final Set listenerSetIfEnabled(Object listener, Executor executor) {
        // The flag is read again on each call, so a change takes effect on the next call. Its
        // value must be a non-null Boolean: unboxing a null throws NullPointerException and
        // another type throws ClassCastException.
        if ((Boolean) FeatureFlags.listenerFlag.getValue()) {
            // The singleton set cannot be changed, so adding to or removing from the result throws
            // UnsupportedOperationException; the listener and executor are bound together in one
            // wrapper.
            return Collections.singleton(new ExecutorBoundListener(listener, executor));
        }
        // The shared empty set is also unmodifiable, so callers get the same kind of read-only
        // result whichever way the flag is set.
        return Collections.emptySet();
    }

    /**
     * Returns the int -1 autoboxed to an Integer, the same value on every call and for every
     * instance.
     */
    @Override
    public Object provide() {
        return -1;
    }

    /**
     * Each call makes a new KeyPrimitive, so no primitive is shared between callers.
     */
    @Override
    public Object build(KeyMessage message) throws GeneralSecurityException {
        // The cast accepts only KeyParameters; passing any other KeyMessage type throws
        // ClassCastException before a primitive is made.
        KeyParameters keyParameters = (KeyParameters) message;
        return new KeyPrimitive();
    }

    /**
     * Gives a new MessageDigest on each call, so callers do not share hashing state.
     */
    @Override
    public Object create(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider lets the platform choose the most preferred installed provider that
        // supports the algorithm; otherwise only the given provider is asked. Either path throws
        // NoSuchAlgorithmException when the algorithm is not available.
        return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
    }

    /**
     * Maps every error to the same result, so callers cannot tell one error from another by the
     * returned value.
     */
    @Override
    public Object map(Object error) {
        // The cast requires an Exception; passing any other Throwable, such as an Error, or any
        // other object throws ClassCastException instead of returning the string.
        Exception exception = (Exception) error;
        return "";
    }

    /**
     * Casts the target to CallbackListener and invokes onCallback directly on the calling thread;
     * a target of any other type throws ClassCastException and a null target throws
     * NullPointerException.
     */
    @Override
    public void call(Object target) {
        ((CallbackListener) target).onCallback();
    }
}
