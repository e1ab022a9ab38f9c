/*
 * Shows the daily readings for one devotional topic as a list, along with the progress saved for
 * each day. onCreate reads the topic from the launching intent and uses getPlanItemsForTopic to
 * pick the matching built-in array of day entries. It passes a copy of that array to PlanAdapter,
 * which draws a row per entry with a title, a progress bar and a completed marker. The adapter
 * reads that state from the private "BiblePlanPrefs" preferences under keys built from the topic
 * and the one-based day number, so selectedTopic and sharedPreferences must be set before rows are
 * bound. PlanDetailFragment is a dialog that shows one day's text and prayer from its argument
 * bundle and opens the same preferences file.
 */
package com.smart.wise.plan;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.smart.wise.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listeners2.MultiActionClickListener;
import listeners.ItemClickListener;

/**
 * Holds the topic, the preferences handle and the entry list for the screen. The non-static
 * PlanAdapter reads selectedTopic and sharedPreferences from this instance each time it binds a
 * row, so a change to either field takes effect the next time a row is redrawn.
 */
public class BiblePlanListActivity extends AppCompatActivity {

    /**
     * Bound from R.id.listView in onCreate. It stays null if the layout lacks that id, and
     * onCreate then logs the problem and never attaches the adapter.
     */
    public ListView listView;
    /**
     * Set only when the intent's "topic" extra is non-null and not blank. The value is used
     * untrimmed both to pick the entry array and to build preference keys, so an extra of " faith"
     * passes the blank check but matches no switch case.
     */
    public String selectedTopic;
    /**
     * Null only when getSharedPreferences threw. In that case the adapter's lookups fall back to 0
     * progress and not completed for every day.
     */
    public SharedPreferences sharedPreferences;
    /**
     * Non-null once onCreate reaches the adapter step, because every failing path replaces it with
     * an empty list. The adapter is built over this same list object.
     */
    public ArrayList<PlanItem> planItems;

    /**
     * Sets up in a fixed order: layout, views, preferences, topic, entries, then adapter. The
     * adapter needs planItems to exist, and its row binding reads selectedTopic and
     * sharedPreferences.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check if activity is finishing before proceeding
        if (isFinishing()) {
            // Returning right after super.onCreate skips all setup, so every field below is left
            // null.
            return;
        }

        // Inflation is guarded separately because nothing later on the screen can work without the
        // content view.
        try {
            // If inflation throws, the activity finishes at once, so none of the findViewById
            // calls below run against a missing content view.
            setContentView(R.layout.activity_bible_plan_list);
        } catch (Exception e) {
            Log.e("BiblePlanListActivity", "Error inflating layout", e);
            finish();
            return;
        }

        // Initialize views
        listView = findViewById(R.id.listView);
        // Kept as a local only: the topic label is written during onCreate and not stored as a
        // field.
        TextView selectedTextView = findViewById(R.id.topicTextView);

        // These checks only log and execution continues; each later use of the two views has its
        // own null guard.
        if (listView == null) {
            Log.e("BiblePlanListActivity", "listView is null");
        }
        if (selectedTextView == null) {
            Log.e("BiblePlanListActivity", "selectedTextView is null");
        }

        // Starts as null so that a missing intent or a failed getStringExtra falls through to the
        // default branch below.
        String topic = null;
        try {
            // Initialize SharedPreferences
            sharedPreferences = getSharedPreferences("BiblePlanPrefs", Context.MODE_PRIVATE);
        } catch (Exception e) {
            Log.e("BiblePlanListActivity", "Error getting SharedPreferences", e);
            sharedPreferences = null;
        }

        // Get selected topic from intent
        if (getIntent() != null) {
            try {
                topic = getIntent().getStringExtra("topic");
            } catch (Exception e) {
                Log.e("BiblePlanListActivity", "Error getting topic from intent", e);
            }
        }

        // Blank means null, empty or only whitespace. For example, "  " takes the else branch,
        // while "love" sets both the field and the label.
        if (topic != null && !topic.trim().isEmpty()) {
            selectedTopic = topic;
            // The label is written only when the view was found, but selectedTopic is set either
            // way, so the list still fills when the label is missing.
            if (selectedTextView != null) {
                selectedTextView.setText(topic);
            }
        } else {
            // Only the label shows the default; selectedTopic stays unset
            Log.w("BiblePlanListActivity", "Topic not found in intent or empty. Using default.");
            // When topicTextView is missing, this branch only logs and nothing on screen changes.
            if (selectedTextView != null) {
                topic = "Default Topic";
                selectedTextView.setText(topic);
            }
        }

        // The lookup is wrapped so that any exception leaves the screen with an empty list instead
        // of crashing the activity.
        try {
            // Prepare data based on the selected topic
            if (selectedTopic != null && !selectedTopic.trim().isEmpty()) {
                // The cast holds because getPlanItemsForTopic builds every result with new
                // ArrayList, including the null and unknown-topic cases.
                planItems = (ArrayList<PlanItem>) getPlanItemsForTopic(selectedTopic);
            } else {
                // With no topic the list starts empty, so the screen shows no rows and the default
                // label is the only visible content.
                Log.w("BiblePlanListActivity", "selectedTopic is null or empty, not initializing planItems");
                planItems = new ArrayList<>();
            }
        } catch (Exception e) {
            // Any exception from the lookup is replaced with an empty list, so this block never
            // leaves planItems null.
            Log.e("BiblePlanListActivity", "Error getting plan items for topic: " + selectedTopic, e);
            planItems = new ArrayList<>();
        }

        // Initialize planItems as empty list if it's null
        if (planItems == null) {
            planItems = new ArrayList<>();
        }

        // ArrayAdapter keeps the list it is given rather than copying it, so the adapter and
        // planItems refer to the same entries.
        final PlanAdapter adapter = new PlanAdapter(this, planItems);
        try {
            // When listView is null the activity still runs but shows no rows, and the adapter
            // object is simply dropped.
            if (listView != null) {
                listView.setAdapter(adapter);
            } else {
                Log.e("BiblePlanListActivity", "listView is null, cannot set adapter");
            }
        } catch (Exception e) {
            // Errors from setAdapter are logged and swallowed, so the status-bar step below still
            // runs.
            Log.e("BiblePlanListActivity", "Error setting adapter to listView", e);
        }

        Window window = getWindow();
        // Colors the status bar black through the window after the content is set; parseColor of
        // "#000000" gives opaque black.
        window.setStatusBarColor(Color.parseColor("#000000"));
    }

    /**
     * Maps an exact, case-sensitive topic string to its built-in entry array and copies it into a
     * new ArrayList. The caller can then grow or shrink the list without touching the array,
     * though the PlanItem objects are shared with it. Null and unknown topics return an empty
     * list, never null.
     */
    public final List<PlanItem> getPlanItemsForTopic(String topic) {
        List<PlanItem> planItemList = new ArrayList<>();

        // A switch on a null String throws NullPointerException, so null has to be handled before
        // the switch.
        if (topic == null) {
            return planItemList;
        }

        // Cases are matched with String.equals, so "Faith" or "faith " fall through every case and
        // return the empty list created above. For example, "prayer" yields a seven-entry list
        // whose first title is "Day 1".
        switch (topic) {
            case "faith":
                // The faith array has four entries while every other topic here has seven, so a
                // faith list shows only rows Day 1 to Day 4.
                planItemList = new ArrayList<>(Arrays.asList(faithPlans));
                break;
            case "love":
                planItemList = new ArrayList<>(Arrays.asList(lovePlans));
                break;
            case "prayer":
                planItemList = new ArrayList<>(Arrays.asList(prayerPlans));
                break;
            case "pardon":
                planItemList = new ArrayList<>(Arrays.asList(pardonPlans));
                break;
            case "fear":
                planItemList = new ArrayList<>(Arrays.asList(fearPlans));
                break;
            case "family":
                planItemList = new ArrayList<>(Arrays.asList(familyPlans));
                break;
            case "warfare":
                planItemList = new ArrayList<>(Arrays.asList(warfarePlans));
                break;
            case "holiness":
                planItemList = new ArrayList<>(Arrays.asList(holinessPlans));
                break;
        }

        return planItemList;
    }

    /**
     * The entry arrays are instance fields initialised when the activity object is constructed, so
     * they already exist when onCreate calls getPlanItemsForTopic even though they are declared
     * below it. An entry's position in its array fixes its day number and therefore its preference
     * keys, so reordering entries attaches saved progress to a different text.
     */
    public final PlanItem[] faithPlans = new PlanItem[]{
            // Day 1: Understanding Faith
            new PlanItem(
                    "Day 1",
                    "Faith is the foundation of our relationship with God and one of the most significant aspects of a believer’s life. In Hebrews 11:1, it is written, 'Now faith is the substance of things hoped for, the evidence of things not seen.' This scripture emphasizes that faith goes beyond physical evidence. For many, faith can be a daunting venture. When we face uncertainties—whether in health, family, career, or even our spiritual journey—choosing to trust in God’s promises can often feel overwhelming.\n\nUnderstanding that faith is not merely a mental acknowledgment but a heartfelt reliance on God's character and His Word cultivates deeper intimacy with Him. It's about knowing that God is faithful and will fulfill His promises, even when we can't see the outcomes. When we study the lives of biblical figures like Abraham, Joseph, and Moses, we find that their faith often brought them through trials that seemed insurmountable. Abraham believed God would provide him a son, and eventually, his faith was rewarded with Isaac. Like Abraham, our faith may lead us through barren times, and it challenges us to trust in God's ultimate plan.\n\nAs we meditate on faith today, let's reflect on the areas of our lives where we need to trust God more profoundly. What are your mountains? Where do you feel discouraged? As you articulate those struggles, ask the Holy Spirit to help strengthen your faith through prayer and the truth of God’s Word.",
                    "Dear Lord, help me to trust in You fully. Strengthen my faith and encourage me in times of doubt. May I remember Your faithfulness in my life. Amen."
            ),
            // Day 2: Faith in Action
            new PlanItem(
                    "Day 2",
                    "On Day 2, we will explore the theme of living by faith, as described in 2 Corinthians 5:7: 'For we walk by faith, not by sight.' Walking by faith requires us to relinquish control over our circumstances and surrender our fears to God. It’s an invitation to navigate life through the lens of God’s truth and not our feelings or the uncertainties we face.\n\nIn moments of doubt, remember Peter stepping out of the boat. His initial act of faith propelled him toward Jesus. As long as he focused on Christ, he walked on water, but when he looked at the raging waves, he sank. This story illustrates that while faith allows us to achieve the impossible, we must keep our eyes firmly fixed on Jesus to remain steadfast.\n\nMoreover, faith is not just passive acceptance; it’s an active decision to trust God daily. This could manifest as sending that resume for a job you feel unqualified for or making that phone call to reconcile a broken relationship. Faith is taking courageous steps, even when the outcome is uncertain. Remember that God rewards faith with understanding and peace, even when answers are delayed.",
                    "Heavenly Father, I choose to walk by faith today. Help me to keep my focus on You and to trust that You are guiding my path, even when I cannot see it clearly. Amen."
            ),
            // Day 3: Faith and Perseverance
            new PlanItem(
                    "Day 3",
                    "Today, we delve into the relationship between faith and perseverance. James 1:2-4 encourages us to consider it pure joy when we face trials of various kinds because the testing of our faith produces perseverance. Trials are not merely obstacles; they are essential components of growth. Just as physical muscles grow stronger through resistance, our faith is strengthened through challenges.\n\nThe story of Job serves as a profound example of faith infused with perseverance. Despite losing everything—his family, wealth, and health—Job maintained his integrity and continued to trust God. His journey reminds us that faith can sustain us during terrible hardships. It teaches us that our responses to trials matter.\n\nThroughout history, believers have shared their testimonies of faith resulting from perseverance. Knowing that God is using our trials to mold us into His likeness can be a comforting thought. Our struggles may seem confusing or discouraging, but these moments can pave the way for deeper spiritual growth and more profound faith. Reflect on the circumstances in your life and consider how they can refine and strengthen your faith today.\n\nWhat can you learn from your struggles? Which areas of your life is God inviting you to develop tenacity?",
                    "Lord, grant me the strength to persevere in my faith, especially during trials. Help me to see the purpose behind my struggles, and may I grow closer to You through them. Amen."
            ),
            // Day 4: Faith and Grace
            new PlanItem(
                    "Day 4",
                    "In our final day focused on faith, let’s explore how to articulate our faith. Ephesians 2:8-9 reminds us that it is by grace we have been saved through faith. This foundational truth positions faith as both a gift from God and a response to that gift. Understanding the gift of grace leads us to a life of abundance, as we no longer rely solely on our efforts.\n\nFaith transforms our mindset; it shifts our reliance from works to trust. When we accept this truth, our daily actions reflect our trust in God’s grace. This day calls us to express our faith through acts of kindness, service, and love for others. Our faith propels us to share the good news of Jesus with those around us, fulfilling the Great Commission in Matthew 28:19.\n\nAs we conclude this section on faith, spend time contemplating how your faith can shine in your daily life. Are there opportunities in your community or personal relationships where you can express your faith actively? Reflect on how sharing your journey can encourage others to explore their own faith.",
                    "Gracious Lord, thank You for the gift of faith and grace. May my life be a reflection of my trust in You. Help me to live out my faith through love and service to others. Amen."
            )
    };

    /**
     * Seven entries for the "love" topic. List positions 0 to 6 map to day numbers 1 to 7, giving
     * keys such as "completed_love_7".
     */
    public final PlanItem[] lovePlans = new PlanItem[]{
            // Day 1: Understanding Love
            new PlanItem(
                    "Day 1",
                    "Love is the essence of God and is foundational to the Christian faith. 1 John 4:8 states, 'Anyone who does not love does not know God, because God is love.' Love is not merely an attribute of God. It is His nature. Understanding love from this perspective transforms how we perceive ourselves and others. We are called to reflect God's love through our actions, relationships, and decisions.\n\nAs believers, recognizing that we are made in God's image compels us to embody and express love. In society, this love manifests in various ways: through kindness, compassion, and justice. Love binds communities and encourages unity despite differences. Our daily challenge is to mirror God's love and kindness in a world that often promotes the opposite.",
                    "Heavenly Father, help me to embody Your love in my actions. May I reflect Your divine nature with everyone I encounter today. Amen."
            ),
            // Day 2: Love Sacrificially
            new PlanItem(
                    "Day 2",
                    "On the second day, we reflect on sacrificial love. John 15:13 emphasizes, 'Greater love has no one than this: to lay down one’s life for one’s friends.' This scripture challenges us to think about the extremes of love—how far are we willing to go to express love for others? Often, this involves putting others' needs before our own.\n\nThe ultimate expression of sacrificial love is seen in Jesus’ crucifixion. He endured rejection, suffering, and ultimately death for humanity's salvation, showcasing the depth of love. This day invites us to consider acts of love that may require personal sacrifice, whether it be time, resources, or emotional energy. True love often involves discomfort or inconvenience. Who can you serve today in a way that mirrors Christ's love?",
                    "Lord Jesus, thank You for Your sacrificial love. Teach me to love others genuinely and selflessly, even when it requires sacrifices on my part. Amen."
            ),
            // Day 3: Love in Relationships
            new PlanItem(
                    "Day 3",
                    "1 Corinthians 13:4-7 provides a profound description of love, emphasizing its qualities: 'Love is patient, love is kind. It does not envy, it does not boast, it is not proud. It does not dishonor others, it is not self-seeking, it is not easily angered, it keeps no record of wrongs.' This chapter teaches us that love is not merely an emotion but a series of intentional actions and attitudes.\n\nAs we navigate relationships, it is vital to embody these characteristics of love. Consider how patience and kindness transform interactions, build trust, and strengthen bonds. Reflect on the relationships in your life: how can you manifest patience and kindness to those around you? Each day offers myriad opportunities to choose love through words, gestures, and actions. Today, focus on one relationship in which you can practice these qualities.",
                    "Dear God, help me to embody patience and kindness in my relationships. Teach me to love others as You love me. Amen."
            ),
            // Day 4: Love with Humility and Gentleness
            new PlanItem(
                    "Day 4",
                    "Ephesians 4:2 instructs us, 'Be completely humble and gentle; be patient, bearing with one another in love.' Love involves humility and gentleness. Humility is the recognition that we are all flawed individuals in need of grace. When we approach others with humility, we create a safe space for them to be authentic.\n\nReflecting on gentleness, consider how it tempers our interactions. Instead of responding with harshness, gentleness invites understanding and empathy. This verse calls us to show love not just to those we find easy to love, but also to those who may challenge us in our journey. This day encourages us to ask for opportunities to practice humility and gentleness in challenging situations.",
                    "Gracious God, help me to approach others with humility and gentleness. May I reflect Your love in difficult relationships, just as You have shown love to me. Amen."
            ),
            // Day 5: Love and Community
            new PlanItem(
                    "Day 5",
                    "On Day 5, we focus on community and love for one another. Romans 13:10 declares, 'Love does no harm to a neighbor. Therefore love is the fulfillment of the law.' This verse highlights the importance of loving our neighbors as ourselves. It compels us to see ourselves in others and act accordingly.\n\nWhen love is the foundation of our relationships, it leads to harmony and understanding. Consider how your actions impact your community: can your love extend to those who may be marginalized or different from you? Examine how you can contribute positively to your environment through acts of love, service, and empathy. Each small act can create significant ripples in our communities.",
                    "Lord, help me to love my neighbors as myself. Show me how I can serve my community and make a positive impact through acts of love. Amen."
            ),
            // Day 6: Love in Action
            new PlanItem(
                    "Day 6",
                    "1 John 3:18 encourages us to 'not love with words or speech but with actions and in truth.' This day emphasizes that actions speak louder than words. While it’s easy to profess love, our actions must back up our declarations. Authentic love is transformative, not just for the giver but also for the recipient.\n\nLove should be shown in practical ways, such as spending time with others, offering support, or simply listening to someone who needs to be heard. Today, challenge yourself to take tangible steps toward expressing love—write a note of encouragement, volunteer, or make a phone call to reconnect with someone. Christ-like love inspires action, and sometimes, small acts make a significant impact.",
                    "Dear Lord, help me to express my love through actions. May my deeds reflect Your truth and compassion to those around me. Amen."
            ),
            // Day 7: Love and Forgiveness
            new PlanItem(
                    "Day 7",
                    "Finally, we look at the forgiveness aspect of love. 1 Peter 4:8 reminds us, 'Above all, love each other deeply, because love covers over a multitude of sins.' Love has a powerful ability to mend broken relationships and heal emotional wounds. The capacity to forgive is integral to love, providing an opportunity for renewal and deeper connection.\n\nReflect on how unforgiveness can hinder your relationships. Is there someone you need to forgive, or perhaps you need to seek forgiveness? As we embrace the fullness of God's love, we have the capacity to be agents of reconciliation in our relationships, fostering harmony and understanding. Today, commit to expressing love through forgiveness and reconciliation.",
                    "Lord, help me to forgive as You have forgiven me. Teach me to let go of resentment and extend love and grace to others. Amen."
            )
    };

    /**
     * Entries for the "prayer" topic. The titles are display text only; progress keys come from
     * array position, not from the title string.
     */
    public final PlanItem[] prayerPlans = new PlanItem[]{
            // Day 1: Understanding Prayer
            new PlanItem(
                    "Day 1",
                    "Prayer is the essence of a believer's communication with God. Philippians 4:6-7 instructs us: 'Do not be anxious about anything, but in every situation, by prayer and petition, with thanksgiving, present your requests to God.' This scripture isn’t merely a suggestion; it’s essential for spiritual wellness and peace. Prayer is both a privilege and a responsibility—a way to express our dependency on God.\n\nWhen we pray, we pour out our hearts to God. It’s an opportunity to be honest about our struggles and needs. As we share with God our joys, fears, and desires, we strengthen our relationship with Him. Moreover, prayer helps align our wills with His, allowing us to see situations from a divine perspective. Today, take time to identify specific things you are anxious about and commit them to God through prayer.",
                    "Dear God, thank You for the gift of prayer. I come to You with my worries and concerns, trusting that You will handle them with Your perfect wisdom. Amen."
            ),
            // Day 2: The Lord's Prayer Model
            new PlanItem(
                    "Day 2",
                    "On Day 2, we focus on the model of prayer that Jesus provided in the Lord’s Prayer (Matthew 6:9-13). This prayer beautifully encapsulates our relationship with God and highlights various elements that should characterize our prayers: adoration, confession, thanksgiving, and supplication.\n\nUnderstanding each aspect can lead us to a richer prayer life. How often do we open our prayers with praise before diving into our needs? This day invites you to replicate the Lord’s Prayer in your conversations with God. Reflect on how each component can enrich your dialogue with the Father. By incorporating all aspects of prayer, we create a balanced approach that promotes a healthy relationship with God.",
                    "Heavenly Father, thank You for the gift of prayer. As I use the Lord's Prayer as a template, help me to deepen my understanding of our relationship. Amen."
            ),
            // Day 3: The Power of Prayer
            new PlanItem(
                    "Day 3",
                    "James 5:16 states, 'The prayer of a righteous person is powerful and effective.' Today, we discuss the effectiveness of prayer in a believer's life. Many testimonies highlight how prayer has changed lives, healed the sick, and brought breakthrough in difficult situations.\n\nPowerful prayers are birthed from a righteous heart, which doesn’t imply perfection but sincerity and devotion toward God. Being righteous means walking faithfully in obedience and relationship with God. As you pray today, think about the impact your prayers can have on others. Consider reaching out to someone and praying together, showing that collective faith amplifies the power of prayer.",
                    "Lord, thank You for the power of prayer. I believe that my prayers can make a difference. Help me to pray with sincerity and faith, especially for others. Amen."
            ),
            // Day 4: Listening in Prayer
            new PlanItem(
                    "Day 4",
                    "Today, we focus on the importance of listening in prayer. Psalm 46:10 encourages us to 'Be still and know that I am God.' Prayer isn’t solely about speaking; it’s also about listening. As we pour out our thoughts, we must create space to hear from God.\n\nSet aside time for quiet reflection after praying. Ask God for direction in your life and be open to His responses. This day serves as a reminder to cultivate a two-way conversation with God. Finding a quiet environment can help with openness to hear His voice. What might God be telling you today if you paused long enough to listen?",
                    "Heavenly Father, help me to be still in Your presence. Teach me to listen to Your voice and discern Your guidance in my life. Amen."
            ),
            // Day 5: Prayer of Thanksgiving
            new PlanItem(
                    "Day 5",
                    "1 Thessalonians 5:16-18 challenges us to 'Rejoice always, pray continually, give thanks in all circumstances; for this is God’s will for you in Christ Jesus.' This day emphasizes the importance of thankfulness in our prayers, which serves as a catalyst for joy and peace.\n\nWhen we keep an attitude of gratitude, it shifts our focus from lack to abundance. Thanksgiving in prayer transforms how we view challenges, as we recognize God’s hand in our lives. Reflect on the blessings you often take for granted. As you pray, intentionally incorporate thankfulness into your requests, and witness how it uplifts your spirit.",
                    "Lord, I thank You for every blessing in my life. Help me to maintain an attitude of gratitude in my prayers, recognizing Your goodness. Amen."
            ),
            // Day 6: Praying for Others
            new PlanItem(
                    "Day 6",
                    "Intercessory prayer is vital for communal strength. Ephesians 6:18 calls us to 'pray in the Spirit on all occasions with all kinds of prayers and requests.' This day centers on the idea of praying for others. It’s a powerful way to demonstrate love and commitment.\n\nConsider the impact of praying for those in your life—friends, family, neighbors, and even those you do not know personally. Intercessory prayer is a selfless act that embodies love, reflecting God’s heart for people. As you pray today, bring the needs of others before God and ask Him to intervene in their lives.",
                    "Dear Lord, I lift up those around me who need Your help today. May my prayers be a source of strength and encouragement for them. Amen."
            ),
            // Day 7: Corporate Prayer
            new PlanItem(
                    "Day 7",
                    "Finally, we consider the beauty and necessity of corporate prayer. Matthew 18:20 proclaims, 'For where two or three gather in my name, there am I with them.' Engaging in prayer with others creates a beautiful community of faith and strengthens our bonds in Christ.\n\nAs believers, we are called to support and uplift one another through prayer. Establishing regular prayer gatherings—whether in person or virtually—can forge connections, deepen faith, and increase accountability. As you conclude this week's exploration of prayer, be intentional about seeking opportunities to pray with others. You might be surprised at the powerful results.",
                    "Lord, I thank You for the gift of prayer and community. Help me foster connections through prayer with others, growing together in faith. Amen."
            )
    };

    /**
     * "pardon" is the switch key for these seven entries, so their progress is stored under keys
     * like "progress_pardon_1".
     */
    public final PlanItem[] pardonPlans = new PlanItem[]{
            // Day 1: Understanding Pardon
            new PlanItem(
                    "Day 1",
                    "Pardon is the key to understanding the heart of forgiveness. In Ephesians 4:32, we are encouraged to 'Be kind and compassionate to one another, forgiving each other, just as in Christ God forgave you.' This sets a profound standard for us—to forgive as we have been forgiven.\n\nPardon involves letting go of grudges and resentments that can weigh heavily on our hearts. It doesn't mean we minimize the hurt caused or that we have to forget the pain, but it does allow us to free ourselves from the chains of bitterness that can hinder our spiritual growth.\n\nAs we meditate on pardon today, think about those with whom you may have unresolved issues or lingering anger. Ask for God's strength to help you extend forgiveness.",
                    "Dear Lord, help me to understand the power of pardon. Give me the strength to forgive those who have wronged me, just as You have forgiven me. Amen."
            ),
            // Day 2: Self-Forgiveness
            new PlanItem(
                    "Day 2",
                    "On Day 2, we reflect on the importance of self-forgiveness. Often, we are our harshest critics. In order to move forward, we must forgive ourselves for past mistakes and failures. Accepting God’s grace is crucial in this process.\n\nIt is essential to internalize the fact that God loves us despite our flaws. Romans 8:1 assures us, 'Therefore, there is now no condemnation for those who are in Christ Jesus.' As we accept this truth, we can learn to let go of guilt and shame that might hold us back from fully embracing our relationship with God.\n\nConsider the areas in your life where you need to practice self-forgiveness. What steps can you take today to forgive yourself?",
                    "Lord, help me to forgive myself as You have forgiven me. Teach me to release my mistakes and embrace Your grace. Amen."
            ),
            // Day 3: Asking for Forgiveness
            new PlanItem(
                    "Day 3",
                    "Today, we examine the act of asking for forgiveness from others. Matthew 5:23-24 teaches us the importance of reconciling with our brothers and sisters before offering our gifts at the altar. It's a reminder that relationships are vital in our walk with God.\n\nWhen we seek forgiveness, we humble ourselves and take responsibility for our actions. This can lead to healing and restored relationships. Reflect on those you may have hurt or offended. Take the necessary steps to reach out and mend any broken ties, knowing that this act reflects your desire to align with God’s will.",
                    "Heavenly Father, grant me the courage to seek forgiveness from those I have wronged. Help me to approach them with sincerity and humility. Amen."
            ),
            // Day 4: Grace in Pardon
            new PlanItem(
                    "Day 4",
                    "As we continue our journey in understanding pardon, we reach the concept of grace. Ephesians 2:8-9 reminds us that we are saved by grace through faith. Grace is what makes pardon possible—it's an unmerited favor from God that we must extend to others.\n\nLiving a life marked by grace allows us to let go of the need for vengeance and judgment. Instead, we can offer love and compassion. As you reflect on grace today, ask yourself how you can embody a spirit of grace in your interactions and relationships.",
                    "Lord, help me to live a life of grace. Teach me to offer the same grace to others that You have so freely given to me. Amen."
            ),
            // Day 5: Compassion in Pardon
            new PlanItem(
                    "Day 5",
                    "Today, we focus on the role of compassion in pardon. Colossians 3:12 encourages us to clothe ourselves with compassion, kindness, humility, gentleness, and patience. Compassion is the heart of forgiveness—it drives us to understand and empathize with those who have hurt us.\n\nConsider how viewing others through God's lens of love and compassion can change your perspective. This practice can make it easier to forgive and extend pardon to those who may not deserve it in our eyes but desperately need it.",
                    "Dear Lord, help me to cultivate compassion in my heart. Open my eyes to see others as You see them, and soften my heart to forgive as You have forgiven me. Amen."
            ),
            // Day 6: Freedom in Forgiveness
            new PlanItem(
                    "Day 6",
                    "On Day 6, we explore the freedom that comes with pardon. John 8:36 states, 'So if the Son sets you free, you will be free indeed.' Forgiving others often releases us from the burden of anger and resentment, freeing our hearts to experience joy and peace.\n\nTake a moment to reflect on how holding onto un-forgiveness has affected your relationships and emotional well-being. Allow God to help you release those burdens, embracing the freedom that comes from truly forgiving.",
                    "Father, thank You for the freedom that comes with forgiveness. Help me to let go of past hurts and embrace the peace You offer. Amen."
            ),
            // Day 7: Pardon and Unity
            new PlanItem(
                    "Day 7",
                    "As we conclude our focus on pardon, let’s consider the concept of unity. 1 Peter 3:8 calls us to be like-minded, sympathetic, love one another, be compassionate and humble. When we extend pardon, we contribute to the unity and harmony within the body of Christ.\n\nReflect on how forgiving others fosters unity in your family, church, and community. What practical steps can you take to promote reconciliation and harmony among those around you?",
                    "Gracious Lord, help my heart to seek unity with others through the power of forgiveness. May my actions reflect Your love and bring others together in Your name. Amen."
            )
    };

    /**
     * Entries for the "fear" topic. Body texts may contain "\n\n", which a TextView shows as a
     * blank line between paragraphs.
     */
    public final PlanItem[] fearPlans = new PlanItem[]{
            // Day 1: Understanding Fear
            new PlanItem(
                    "Day 1",
                    "Fear is a powerful emotion that can hold us back from fulfilling our potential. 2 Timothy 1:7 assures us, 'For God has not given us a spirit of fear, but of power and of love and of a sound mind.' This verse reframes fear in light of God’s purpose for our lives.\n\nToday, reflect on the fears that may be hindering your walk with God. What fears are preventing you from stepping out in faith? Remember that God empowers us to overcome these fears with His strength.",
                    "Dear Lord, help me to confront my fears with courage. Remind me of Your promise to empower me with strength and love. Amen."
            ),
            // Day 2: Trusting in God
            new PlanItem(
                    "Day 2",
                    "On Day 2, we’ll explore the fear of the unknown. Many of us experience anxiety when faced with uncertainty about the future. Isaiah 41:10 encourages us: 'So do not fear, for I am with you; do not be dismayed, for I am your God.' Trusting in God’s presence amid uncertainty provides us with the comfort and assurance we need.\n\nAs you face uncertainties in your life, take a moment to pray and invite God into those situations. Allow His presence to calm your heart and mind.",
                    "Heavenly Father, thank You for being my constant guide. Help me to trust You in times of uncertainty, knowing that You are always with me. Amen."
            ),
            // Day 3: Facing Failure
            new PlanItem(
                    "Day 3",
                    "Today, we delve into the fear of failure. This fear can prevent us from pursuing our dreams and calling. Proverbs 29:25 reminds us, 'Fear of man will prove to be a snare, but whoever trusts in the Lord is kept safe.' Trusting God helps us overcome the paralyzing effects of fear, allowing us to embrace opportunities and take risks for His glory.\n\nReflect on any areas in your life where fear of failure has stopped you from acting. How can you confront those fears and step out in faith?",
                    "Lord, help me to overcome my fear of failure. May I trust in You as I step out to pursue my dreams, knowing that You will guide my path. Amen."
            ),
            // Day 4: The Fear of Rejection
            new PlanItem(
                    "Day 4",
                    "As we continue to explore fear, we will focus on the fear of rejection. Rejection can come in many forms—from relationships to career choices. Psalm 27:10 assures us, 'Though my father and mother forsake me, the Lord will receive me.' This encourages us to remember that God is always with us, even in our low times, providing love and acceptance.\n\nConsider how the fear of rejection has affected your relationships and decision-making. How can you embrace God’s acceptance and move beyond this fear?",
                    "Dear God, thank You for always accepting me. Help me overcome the fear of rejection in my life and to find my worth in You. Amen."
            ),
            // Day 5: The Fear of Disappointment
            new PlanItem(
                    "Day 5",
                    "Day 5 invites us to explore the fear of disappointment. Sometimes we fear disappointment, not just in ourselves but in others. Romans 8:28 reminds us that God works for the good of those who love Him. Trusting in His sovereignty can help us face disappointment and view it through the lens of faith.",
                    "Father, help me to trust that You are working all things for my good. May I find peace even amid disappointments and uncertainties. Amen."
            ),
            // Day 6: Overcoming Fear Through Prayer
            new PlanItem(
                    "Day 6",
                    "On Day 6, we will focus on confronting our fears through prayer. Philippians 4:6-7 instructs us: 'Do not be anxious about anything, but in every situation, by prayer and petition, with thanksgiving, present your requests to God.' Prayer opens the door for God’s peace to guard our hearts and minds against fear and anxiety.",
                    "Lord, I lay my fears before You in prayer. Calm my heart and help me to find peace in Your presence. Amen."
            ),
            // Day 7: Community Support
            new PlanItem(
                    "Day 7",
                    "Finally, as we conclude our week on fear, let's acknowledge the power of community. Hebrews 10:24-25 encourages us to 'spur one another on toward love and good deeds, not giving up meeting together.' Walking alongside others helps us confront our fears, knowing we are not alone and can support one another.",
                    "Gracious God, thank You for the gift of community. Help me to lean on others as I face my fears, and may I be a source of encouragement for those around me. Amen."
            )
    };

    /**
     * Entries for the "family" topic. The third string of each entry is the prayer that the detail
     * dialog shows under the reading.
     */
    public final PlanItem[] familyPlans = new PlanItem[]{
            // Day 1: Nurturing Relationships
            new PlanItem(
                    "Day 1",
                    "Family is a fundamental part of God's design, and Colossians 3:13 encourages us to bear with each other and forgive one another. Family life can be challenging, but it also provides us the greatest opportunities to practice love, patience, and forgiveness.\n\nAs we start our reflection on family, think about the dynamics in your household. Where can you show more love or understanding today? What improvements can you make to strengthen your family bonds?",
                    "Dear Lord, help me to love and support my family. Teach me to practice patience and forgiveness in our relationships. Amen."
            ),
            // Day 2: Effective Communication
            new PlanItem(
                    "Day 2",
                    "On Day 2, we will reflect on the importance of communication in family life. Proverbs 15:1 teaches us that a gentle answer turns away wrath, but a harsh word stirs up anger. Effective communication fosters understanding and trust.\n\nConsider how you communicate with your family members. Are you listening actively? Are there conversations that need to happen to build stronger relationships? Pray for wisdom and clarity in your discussions with your loved ones.",
                    "Heavenly Father, grant me the ability to communicate effectively with my family. Help me to listen and respond with kindness and understanding. Amen."
            ),
            // Day 3: Unity in the Family
            new PlanItem(
                    "Day 3",
                    "Today, we focus on the role of unity in the family. Ephesians 4:3 encourages us to keep the unity of the Spirit through the bond of peace. A united family stands strong against challenges and fosters a loving environment.\n\nReflect on ways you can promote unity in your family. Perhaps organizing family activities or establishing family traditions can strengthen those bonds. Ask God to help you maintain harmony and peace among your loved ones.",
                    "Lord, help us to work together as a family, supporting one another and promoting peace and unity. Amen."
            ),
            // Day 4: Role Modeling
            new PlanItem(
                    "Day 4",
                    "In our exploration of family, let’s discuss the importance of setting a godly example. Proverbs 22:6 instructs us to train a child in the way they should go. Parents have the responsibility to guide and nurture their children in faith and values.\n\nConsider how you can be a role model for your family. Are there areas in your life where you need to make changes to set a better example? Seek God's guidance as you navigate this important role.",
                    "Heavenly Father, help me to be a positive example for my family. May my actions reflect Your love and truth. Amen."
            ),
            // Day 5: Resolving Conflicts
            new PlanItem(
                    "Day 5",
                    "Today, we focus on dealing with conflict within the family. Romans 12:18 encourages us to live at peace with everyone, as much as it depends on us. Conflict is inevitable in families, but how we handle it defines our relationships.\n\nReflect on any unresolved conflicts within your family. Take steps towards reconciliation and healing, whether that involves personal apology or simply opening lines of communication.",
                    "Lord, give me the wisdom to handle conflicts in my family. Help us find reconciliation and renewed love for one another. Amen."
            ),
            // Day 6: Celebrating Family
            new PlanItem(
                    "Day 6",
                    "On Day 6, we reflect on the blessing of family traditions. Families that create meaningful traditions strengthen their bond and create lasting memories. Traditions can range from weekly family dinners to holiday rituals.\n\nWhat traditions does your family hold? How can you instill new traditions that promote togetherness and joy? Consider planning a special family activity that everyone can look forward to.",
                    "Heavenly Father, thank You for the gift of family traditions. Help us create joyful moments that bring us closer together. Amen."
            ),
            // Day 7: Family Prayer
            new PlanItem(
                    "Day 7",
                    "Finally, we conclude our week on family by considering the impact of prayer within the family. Mark 11:24 says, 'Therefore I tell you, whatever you ask in prayer, believe that you have received it, and it will be yours.' Prayer can bring families together, providing a source of strength and unity.\n\nSet aside time to pray with your family. Share your prayers and praises, and encourage each other in faith. Reflect on how this practice can cultivate deeper connections and reliance on God.",
                    "Lord, may our family be rooted in prayer. Help us to seek You together and strengthen our bond through faith. Amen."
            )
    };

    /**
     * Entries for the "warfare" topic. Only the lowercase key "warfare" in getPlanItemsForTopic
     * reaches them.
     */
    public final PlanItem[] warfarePlans = new PlanItem[]{
            // Day 1: Understanding Spiritual Warfare
            new PlanItem(
                    "Day 1",
                    "Spiritual warfare is a significant aspect of the Christian faith, as addressed in Ephesians 6:12: 'For we do not wrestle against flesh and blood, but against the rulers, against the authorities, against the cosmic powers over this present darkness, against the spiritual forces of evil in the heavenly places.' Understanding this helps us realize the need for vigilance and reliance on God.\n\nToday, reflect on the ways you can fortify your spiritual defenses. What areas of your life might be under spiritual attack? Bring these before God in prayer.",
                    "Dear Lord, help me to remain aware of the spiritual battles I face. Equip me with Your strength to stand firm against the enemy's tactics. Amen."
            ),
            // Day 2: The Armor of God
            new PlanItem(
                    "Day 2",
                    "On Day 2, we reflect on the armor of God as described in Ephesians 6:13-17. Each piece of armor represents a crucial aspect of our faith: the belt of truth, the breastplate of righteousness, the shoes of peace, the shield of faith, the helmet of salvation, and the sword of the Spirit.\n\nAs you consider each element, pray for God to strengthen you in these areas. How can you better equip yourself for the battles you face daily?",
                    "Heavenly Father, equip me with the armor of God. Help me to cultivate truth, righteousness, peace, faith, salvation, and the Word in my life. Amen."
            ),
            // Day 3: Prayer as a Weapon
            new PlanItem(
                    "Day 3",
                    "Today, we focus on prayer as a weapon in spiritual warfare. Ephesians 6:18 instructs us to pray in the Spirit on all occasions with all kinds of prayers and requests. Prayer is a powerful means to intercede for ourselves and others, enabling us to combat spiritual forces effectively.\n\nReflect on your prayer life. Are there areas where you can increase your prayers for protection, guidance, and strength? Make a commitment to pray intentionally for those around you.",
                    "Lord, help me to be diligent in prayer. May it be a powerful weapon against the spiritual battles I face. Amen."
            ),
            // Day 4: Community and Accountability
            new PlanItem(
                    "Day 4",
                    "In our exploration of spiritual warfare, we will address the importance of community and accountability. Hebrews 10:24-25 encourages us to consider how we may spur one another on toward love and good deeds. As we face battles, we need the support and prayers of fellow believers.\n\nThink about the accountability relationships in your life. How can you encourage and support each other in the spiritual journey? Pray for God to guide you in fostering these Christ-centered relationships.",
                    "Gracious Lord, help me to be a source of encouragement to others. Show me how I can support my brothers and sisters in their battles. Amen."
            ),
            // Day 5: God’s Word as a Weapon
            new PlanItem(
                    "Day 5",
                    "Today, we reflect on the power of God's Word in spiritual warfare. Hebrews 4:12 tells us that the Word of God is alive and active, sharper than any double-edged sword. Memorizing and meditating on scripture equips us to confront lies and discouragement from the enemy.\n\nConsider committing specific verses to memory or engaging in daily scripture reading that speaks to your battles. How can you apply God's Word effectively in your life?",
                    "Lord, may Your Word be my guide and my weapon against the enemy's lies. Help me to meditate on Your truth daily. Amen."
            ),
            // Day 6: Discernment in Spiritual Warfare
            new PlanItem(
                    "Day 6",
                    "On Day 6, we focus on practicing discernment in spiritual warfare. 1 John 4:1 implores us to test the spirits to see whether they are from God. In a world filled with confusion, discernment is vital to navigate the influences around us and recognize what aligns with God's truth.\n\nPray for wisdom and discernment in your decision-making. Ask God to help you identify any deceptive influences—what can you do to guard yourself against them?",
                    "Father, grant me discernment to recognize Your voice amid chaos. Help me to be vigilant in my spiritual walk. Amen."
            ),
            // Day 7: Resilience in Faith
            new PlanItem(
                    "Day 7",
                    "Finally, as we conclude our week on spiritual warfare, let’s talk about resilience in faith. James 1:12 states, 'Blessed is the one who perseveres under trial because, having stood the test, that person will receive the crown of life that the Lord has promised to those who love him.' Resilience builds character and strengthens our walk with God amid battles.\n\nReflect on how you can develop resilience in your spiritual life. Consider journaling your experiences or forming encouragement groups to share testimonies of faith during trials.",
                    "Lord, help me to be resilient in my faith. May I remain steadfast and grow closer to You through each challenge I face. Amen."
            )
    };

    /**
     * Entries for "holiness", the last case in getPlanItemsForTopic. Adding a topic needs both a
     * new array and a new case there, or the new topic yields an empty list.
     */
    public final PlanItem[] holinessPlans = new PlanItem[]{
            // Day 1: Understanding Holiness
            new PlanItem(
                    "Day 1",
                    "Holiness is a central theme in the Bible, with 1 Peter 1:16 reminding us, 'Be holy, because I am holy. As believers, we are called to reflect the nature and character of God in our lives.\n\nReflect on what holiness means to you. How can you align your actions and thoughts with God's call to righteousness and purity? Ask for His guidance to lead a life that honors Him.",
                    "Dear Lord, help me to pursue holiness in my life. May my thoughts, words, and actions reflect Your character. Amen."
            ),
            // Day 2: The Role of Grace
            new PlanItem(
                    "Day 2",
                    "On Day 2, we’ll explore the role of grace in our pursuit of holiness. Ephesians 2:8-9 reminds us that we are saved by grace, not by our works. Understanding grace empowers us to strive for holiness, knowing that our efforts are enabled by God’s Spirit.\n\nMeditate on the grace you have received and how it impacts your desire to live a holy life. Pray for the strength to walk in obedience and righteousness.",
                    "Heavenly Father, thank You for saving me by grace. Help me to live in light of this truth and to pursue holiness daily. Amen."
            ),
            // Day 3: Repentance and Turning Away from Sin
            new PlanItem(
                    "Day 3",
                    "Today, we focus on the importance of repentance in our journey toward holiness. Acts 3:19 calls us to 'Repent, then, and turn to God, so that your sins may be wiped out.' Repentance is how we acknowledge our shortcomings and sinfulness while seeking to realign ourselves with God’s will.\n\nReflect on areas in your life that need repentance. Take time to confess and seek God's forgiveness, asking for His help to turn away from those behaviors.",
                    "Lord, I confess my sins before You. Help me to turn away from anything that hinders my relationship with You and to pursue holiness. Amen."
            ),
            // Day 4: The Importance of the Holy Spirit
            new PlanItem(
                    "Day 4",
                    "In our exploration of holiness, we will address the role of the Holy Spirit. Romans 15:16 reminds us that the Holy Spirit empowers us to live according to God’s will. The Spirit helps us to bear fruit, demonstrating His character within us.\n\nPray for a deeper relationship with the Holy Spirit and seek His power in your life. How can you invite Him to help you grow in holiness?",
                    "Holy Spirit, I invite You to work in my life. Help me live righteously and produce fruit that reflects God’s holiness. Amen."
            ),
            // Day 5: Community Influences
            new PlanItem(
                    "Day 5",
                    "Today, we reflect on the significance of living in community to encourage holiness. Hebrews 10:24-25 calls us to spur one another on toward love and good deeds. Fellowship with other believers provides accountability and support in our pursuit of holiness.\n\nThink about the fellowship you have with other Christians. Are there ways you can cultivate deeper spiritual relationships that encourage holiness?",
                    "Lord, help me to connect with fellow believers in a way that strengthens our pursuit of holiness. May we encourage one another in faith. Amen."
            ),
            // Day 6: Holiness in Thought and Action
            new PlanItem(
                    "Day 6",
                    "On Day 6, we focus on the concept of purity. Philippians 4:8 encourages us to think on whatever is true, noble, right, pure, lovely, and admirable. Purity is essential in our thoughts and actions, reflecting the holiness of God in our lives.\n\nReflect on what you consume—media, conversations, and activities. Are they contributing to a pure and holy life? Ask God to help you eliminate distractions or influences that detract from your spiritual growth.",
                    "Heavenly Father, help me to maintain purity in my thoughts and actions. Guide me in what I consume and how I engage with the world around me. Amen."
            ),
            // Day 7: The Hope of Holiness
            new PlanItem(
                    "Day 7",
                    "Finally, as we conclude our week on holiness, we focus on hope. 1 John 3:2 reminds us that we are children of God, and when Christ appears, we shall be like Him. Holiness prepares us for the future hope of eternal life with God.\n\nReflect on the hope you have as a believer and how it encourages you to pursue holiness. Consider ways to live in anticipation of Christ’s return.",
                    "Lord, thank You for the hope we have in You. May I live in a way that reflects my identity as Your child, pursuing holiness in all that I do. Amen."
            )
    };

    /**
     * Holds one day's title, reading text and prayer in mutable public fields. It is static, so it
     * keeps no reference to the activity. Because getPlanItemsForTopic copies only references,
     * editing a field through the list also changes the entry in the array for this activity
     * instance.
     */
    public static final class PlanItem {
        public String title;
        public String text;
        public String prayer;

        /**
         * Stores the three strings as given, with no checks; null values are accepted and reach
         * setText unchanged.
         */
        public PlanItem(String title, String text, String prayer) {
            this.title = title;
            this.text = text;
            this.prayer = prayer;
        }
    }

    /**
     * Binds each PlanItem to a row from R.layout.plan_list_item showing the title, a progress bar
     * and a completed marker. As an inner class it reads the activity's selectedTopic and
     * sharedPreferences at bind time instead of keeping its own copies.
     */
    public final class PlanAdapter extends ArrayAdapter<PlanItem> {
        public final Context context;
        /**
         * The same list object passed to super, kept so that getView can check the size and fetch
         * entries directly.
         */
        public final List<PlanItem> items;

        public PlanAdapter(Context context, List<PlanItem> items) {
            super(context, R.layout.plan_list_item, items);
            this.context = context;
            this.items = items;
        }

        /**
         * Reuses row views through a ViewHolder stored as the view's tag, then fills the row from
         * the item at position and from the preferences for day position + 1. Failure paths return
         * a view instead of throwing: an empty View for a bad position or failed inflation, and
         * the partly set-up row when a child id is missing.
         */
        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            // Validate position
            if (position < 0 || position >= items.size()) {
                Log.e("PlanAdapter", "Invalid position in getView: " + position);
                return new View(context);
            }

            ViewHolder viewHolder;

            if (convertView == null) {
                // The inflater comes from the adapter's context, which is the activity passed in
                // at construction.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater == null) {
                    Log.e("PlanAdapter", "LayoutInflater is null");
                    return new View(context);
                }

                // Passing parent with attachToRoot set to false lets the row take its layout
                // params from the ListView while leaving the actual attaching to the ListView.
                convertView = inflater.inflate(R.layout.plan_list_item, parent, false);
                if (convertView == null) {
                    Log.e("PlanAdapter", "Inflated view is null");
                    return new View(context);
                }

                // The holder caches the three child lookups so that reused rows skip findViewById.
                viewHolder = new ViewHolder();
                viewHolder.dayTextView = convertView.findViewById(R.id.dayTextView);
                viewHolder.progressBar = convertView.findViewById(R.id.progressBar);
                viewHolder.completedTextView = convertView.findViewById(R.id.completedTextView);

                // The tag is set only after all three children are found, so these early returns
                // hand back a view with no holder attached.
                if (viewHolder.dayTextView == null) {
                    Log.e("PlanAdapter", "dayTextView is null");
                    return convertView;
                }
                if (viewHolder.progressBar == null) {
                    Log.e("PlanAdapter", "progressBar is null");
                    return convertView;
                }
                if (viewHolder.completedTextView == null) {
                    Log.e("PlanAdapter", "completedTextView is null");
                    return convertView;
                }

                // Storing the holder on the row is what lets the else branch reuse it when the
                // ListView passes this view back as convertView.
                convertView.setTag(viewHolder);
            } else {
                // The cast assumes the reused view was built by this adapter and received its tag
                // above.
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The position check at the top guarantees that this index is in range.
            PlanItem item = items.get(position);
            if (item == null) {
                Log.e("PlanAdapter", "Plan item at position" + position + "is null");
                // Only the title is changed here; no click listener is set, and the progress bar
                // and marker keep whatever a reused row last showed.
                viewHolder.dayTextView.setText("Error: Item is null");
                return convertView;
            }

            viewHolder.dayTextView.setText(item.title);

            // Get correct progress value from SharedPreferences
            final int progress = getProgressForDay(position + 1);
            // Days are one-based while positions are zero-based: position 0 reads day 1, so for
            // topic "love" the key is "progress_love_1". getProgressForDay keeps the value within
            // 0 to 100.
            viewHolder.progressBar.setProgress(progress);

            // Display "Completed" if the day is marked as completed
            boolean isCompleted = isDayCompleted(position + 1);
            // GONE removes the marker from the layout rather than just hiding it. Setting the
            // visibility on every bind clears a marker that a reused row may carry from another
            // day.
            viewHolder.completedTextView.setVisibility(isCompleted ? View.VISIBLE : View.GONE);

            // A new listener is made on every bind and replaces the reused row's old one, so it
            // carries this row's position, item and the progress read above. Progress saved later
            // reaches the listener only after the row is bound again.
            convertView.setOnClickListener(new ItemClickListener(this, position, item, progress));

            return convertView;
        }

        /**
         * A plain cache of a row's child views, attached through setTag. It is an inner class, so
         * each holder also keeps a reference to the adapter.
         */
        public final class ViewHolder {
            public TextView dayTextView;
            public ProgressBar progressBar;
            public TextView completedTextView;
        }

        /**
         * Reads the saved progress for one day of the current topic under
         * "progress_<topic>_<day>". It returns 0 when the day, preferences or topic is unusable,
         * when the key is missing, when the stored value is not an int, or when it lies outside 0
         * to 100. For example, topic "fear" and day 2 give the key "progress_fear_2", and a stored
         * 150 is logged and shown as 0.
         */
        private int getProgressForDay(int day) {
            // Validate day
            if (day <= 0) {
                Log.e("PlanAdapter", "Invalid day value in getProgressForDay: " + day);
                return 0;
            }

            // sharedPreferences belongs to the outer activity and is null only if opening the file
            // failed in onCreate.
            if (sharedPreferences == null) {
                Log.e("PlanAdapter", "sharedPreferences is null in getProgressForDay");
                return 0;
            }

            // On the default-topic path selectedTopic is null, so every row reads 0 here.
            if (selectedTopic == null || selectedTopic.trim().isEmpty()) {
                Log.e("PlanAdapter", "selectedTopic is null or empty in getProgressForDay");
                return 0;
            }

            String key = "progress_" + selectedTopic + "_" + day;
            int progress = 0;

            try {
                // getInt throws ClassCastException when the key holds a value of another type,
                // such as a string or a boolean; that case reads as 0.
                progress = sharedPreferences.getInt(key, 0);
            } catch (ClassCastException e) {
                Log.e("PlanAdapter", "ClassCastException getting progress for day: " + day + " topic: " + selectedTopic, e);
                progress = 0;
            }

            // Validate progress is within reasonable range
            if (progress < 0 || progress > 100) {
                Log.w("PlanAdapter", "Invalid progress value" + progress + "for day" + day + "Correcting to 0");
                progress = 0;
            }

            return progress;
        }

        /**
         * Uses the same checks and key shape as getProgressForDay but with the prefix
         * "completed_"; day 5 of "family" reads "completed_family_5". Every failure reads as not
         * completed, which keeps the marker hidden. Completion is stored separately from progress,
         * so a row can show full progress without the marker, or the reverse.
         */
        public final boolean isDayCompleted(int day) {
            // Validate day
            if (day <= 0) {
                Log.e("PlanAdapter", "Invalid day value in isDayCompleted: " + day);
                return false;
            }

            if (sharedPreferences == null) {
                Log.e("PlanAdapter", "sharedPreferences is null in isDayCompleted");
                return false;
            }

            if (selectedTopic == null || selectedTopic.trim().isEmpty()) {
                Log.e("PlanAdapter", "selectedTopic is null or empty in isDayCompleted");
                return false;
            }

            // Built from the untrimmed topic, matching the key format used for progress so that
            // both values for a day share the same topic and day suffix.
            String key = "completed_" + selectedTopic + "_" + day;
            boolean isCompleted = false;

            try {
                // getBoolean throws ClassCastException when the key holds a value that is not a
                // boolean.
                isCompleted = sharedPreferences.getBoolean(key, false);
            } catch (ClassCastException e) {
                Log.e("PlanAdapter", "ClassCastException checking completion for day: " + day + " topic: " + selectedTopic, e);
                isCompleted = false;
            }

            return isCompleted;
        }
    }

    /**
     * A dialog showing one day's title, text and prayer from its argument bundle, with a progress
     * bar and a button whose look follows the completed field. It is static, so it has no link to
     * an activity instance and reads everything from its arguments and its own preferences handle.
     * It expects the argument keys "day", "text", "prayer", "dayNumber", "topic" and
     * "currentProgress".
     */
    public static class PlanDetailFragment extends DialogFragment {
        public AppCompatButton completeButton;
        public ProgressBar progressBar;
        /**
         * The same private "BiblePlanPrefs" file the activity reads, opened again in onCreateView
         * through requireContext(). requireContext() throws IllegalStateException when the
         * fragment is not attached.
         */
        public SharedPreferences sharedPreferences;
        /**
         * topic and dayNumber are filled only from arguments; dayNumber is 0 when the bundle lacks
         * the key, because Bundle.getInt defaults to 0.
         */
        public String topic;
        public int dayNumber;
        /**
         * Not set anywhere in onCreateView, and a new instance starts with false, so
         * updateCompleteButton shows "Mark as Complete" unless the field was set beforehand.
         */
        public boolean completed;
        public TextView dayTextView;
        public TextView textTextView;
        public TextView prayerTextView;

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_plan_detail, container, false);

            dayTextView = view.findViewById(R.id.dayTextView);
            textTextView = view.findViewById(R.id.textTextView);
            prayerTextView = view.findViewById(R.id.prayerTextView);
            progressBar = view.findViewById(R.id.progressBarDetail);
            completeButton = view.findViewById(R.id.completeButton);

            sharedPreferences = requireContext().getSharedPreferences("BiblePlanPrefs", Context.MODE_PRIVATE);

            Bundle arguments = getArguments();
            if (arguments != null) {
                String day = arguments.getString("day");
                // A missing "day" key gives null, which setText shows as empty text.
                dayTextView.setText(day);

                String text = arguments.getString("text");
                textTextView.setText(text);

                String prayer = arguments.getString("prayer");
                prayerTextView.setText(prayer);

                dayNumber = arguments.getInt("dayNumber");
                topic = arguments.getString("topic");

                // Shows the progress passed in. If completed is already true, updateCompleteButton
                // on the next line overrides it with 100.
                int currentProgress = arguments.getInt("currentProgress");
                progressBar.setProgress(currentProgress);

                updateCompleteButton();
            }

            // Attached whether or not arguments were present; the listener receives this fragment
            // and the value 3.
            completeButton.setOnClickListener(new MultiActionClickListener(this, 3));

            return view;
        }

        /**
         * Sets the button's text and enabled state from completed. The completed branch also fills
         * the bar to 100, while the other branch leaves the bar's current value. It reads only
         * fields, so calling it again after changing completed refreshes the button.
         */
        public final void updateCompleteButton() {
            if (completed) {
                completeButton.setText("Completed");
                // A disabled button no longer passes clicks to its listener, so a day shown as
                // done takes no further taps.
                completeButton.setEnabled(false);
                completeButton.setTextColor(Color.WHITE);
                progressBar.setProgress(100);
            } else {
                completeButton.setText("Mark as Complete");
                completeButton.setEnabled(true);
                completeButton.setTextColor(Color.WHITE);
            }
        }
    }
}
