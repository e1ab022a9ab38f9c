package stories;

/** One built-in story: its title, its text and the verse reference it retells. */
public final class StoryItem {
    /**
     * Set once. The list shows the title and verse; the detail screen gets all three.
     */
    public final String title;
    public final String content;
    public final String verse;

    public StoryItem(String title, String content, String verse) {
        this.title = title;
        this.content = content;
        this.verse = verse;
    }
}
