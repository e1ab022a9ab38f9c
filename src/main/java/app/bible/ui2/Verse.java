/*
 * Mutable record for one verse, used by the bookmark, highlight, search and verse-list code shown
 * here. Adapters read its public fields directly, and a few setters serve callers that fill it
 * step by step. Different screens fill different fields: the six-argument constructor sets only
 * ids, text, position, chapter number and highlight colour. It also carries a lookup from a
 * numeric book id to a chapter count.
 */
package app.bible.ui2;

public final class Verse {
    public int bookId;
    public int chapterId;
    public String verseText;
    /**
     * Number shown by the search listing and by VerseListAdapter's number column, while
     * HighlightAdapter shows verseNumber instead.
     */
    public int position;
    public int chapterNumber;
    public String bookName;
    public String chapterName;
    public int verseNumber;
    public String chapterLabel;
    /**
     * Raw HTML shown by HighlightAdapter, while VerseListAdapter and SearchAdapter render
     * verseText instead.
     */
    public String verseHtml;
    public String date;
    /**
     * Null means unhighlighted: HighlightAdapter hides the row's card and VerseListAdapter clears
     * the row background. Otherwise the value must parse with Color.parseColor.
     */
    public String highlightColor;

    public Verse() {
        // Empty constructor for cases where fields are set later
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setVerseText(String verseText) {
        this.verseText = verseText;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterNumber(int chapterNumber) {
        this.chapterNumber = chapterNumber;
    }

    /**
     * Leaves bookName, chapterName, chapterLabel, verseHtml and date null and verseNumber zero, so
     * screens reading those fields get null or 0 unless they are assigned afterwards.
     */
    public Verse(int bookId, int chapterId, String verseText, int position, int chapterNumber, String highlightColor) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.verseText = verseText;
        this.position = position;
        this.chapterNumber = chapterNumber;
        this.highlightColor = highlightColor;
    }

    /**
     * Maps each id from 6630 to 6702 inclusive, with no gaps, to a fixed chapter count through a
     * switch, and reads no instance state. For example, 6652 returns 150 and 6667 returns 1, while
     * 6703 throws IllegalArgumentException with the message "Invalid book ID: 6703". The result is
     * boxed but never null, because every unmatched id throws.
     */
    public Integer getChapterCount(int book_number) {

        switch (book_number) {

            case 6630:
                return (50);
            case 6631:
                return (40);
            case 6632:
                return (27);
            case 6633:
                return (36);

            case 6634:
                return (34);
            case 6635:
                return (24);
            case 6636:
                return (21);
            case 6637:
                return (4);
            case 6638:
                return (31);
            case 6639:
                return (24);
            case 6640:
                return (22);
            case 6641:
                return (25);

            case 6642:
                return (29);
            case 6643:
                return (36);
            case 6644:
                return (10);
            case 6645:
                return (13);
            case 6646:
                return (14);
            case 6647:
                return (16);
            case 6648:
                return (10);

            case 6649:
                return (16);
            case 6650:
                return (15);
            case 6651:
                return (42);
            case 6652:
                return (150);
            case 6653:
                return (31);
            case 6654:
                return (12);

            case 6655:
                return (8);
            case 6656:
                return (19);
            case 6657:
                return (51);
            case 6658:
                return (66);
            case 6659:
                return (52);
            case 6660:
                return (5);

            case 6661:
                return (5);
            case 6662:
                return (48);
            case 6663:
                return (12);
            case 6664:
                return (14);
            case 6665:
                return (3);
            case 6666:
                return (9);

            case 6667:
                return (1);
            case 6668:
                return (4);
            case 6669:
                return (7);
            // Stacked labels share one return, so 6670, 6671 and 6672 all give 3.
            case 6670:
            case 6671:
            case 6672:
                return (3);
            case 6673:
                return (2);
            case 6674:
                return (14);

            case 6675:
                return (4);
            case 6676:
                return (28);
            case 6677:
                return (16);
            case 6678:
                return (24);
            case 6679:
                return (21);
            case 6680:
                return (28);

            // Both 6681 and 6682 give 16.
            case 6681:
            case 6682:
                return (16);
            case 6683:
                return (13);
            case 6684:
                return (6);
            case 6685:
                return (6);
            case 6686:
                return (4);
            case 6687:

                return (4);

            case 6688:
                return (5);
            case 6689:
                return (3);
            case 6690:
                return (6);
            case 6691:
                return (4);
            case 6692:
                return (3);
            case 6693:
                return (1);

            case 6694:
                return (13);
            case 6695:
                return (5);
            case 6696:
                return (5);
            case 6697:
                return (3);
            case 6698:
                return (5);
            case 6699:
                return (1);

            case 6700:
                return (1);
            case 6701:
                return (1);
            case 6702:
                return (22);
            // Ids outside the table throw rather than return a default, so callers must pass only
            // ids from this range or catch the exception.
            default:
                throw new IllegalArgumentException("Invalid book ID: " + book_number);
        }
    }

}
