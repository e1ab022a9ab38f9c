/*
 * Holds the fields for one verse row, filled by the six-argument constructor or left at default
 * values by the empty one. The bookmark fields are set by neither constructor and stay null or 0
 * until assigned directly. getChapterCount reads no field, so its result depends only on its
 * argument.
 */
package app.bible.ui3;

// This class represents a verse item in the Bible contents
public final class VerseItem {
    public int verseId; // The verse's _id in the texts table
    public int chapterId; // The unique ID of the chapter
    public String verseText; // The text of the verse
        public int position; // The position of the verse in chapter
    public int chapterNumber; // The chapter number of the verse
    /**
     * DeferredCall treats a non-null value as an existing note: it then writes null, so a second
     * toggle clears the note.
     */
    public String highlight;
    public String bookName;
    public String chapterName;
    /**
     * This and the fields below are untouched by both constructors, so they start as null, or 0
     * for bookmarkVerse.
     */
    public String bookmarkDate;
    public String bookmarkText;
    public String bookmarkChapter;
    public int bookmarkVerse;
    public String bookmark;


    // Provide a constructor for initializing the object
    public VerseItem(int verseId, int chapterId, String verseText, int position, int chapterNumber, String highlight) {
        this.verseId = verseId; // Set the verse id
        this.chapterId = chapterId; // Set the chapter ID
        this.verseText = verseText; // Set the verse text
        this.position = position; // Set the position of the verse
        this.chapterNumber = chapterNumber; // Set the chapter number
        this.highlight = highlight;
    }

    /**
     * Every int starts at 0 and every String at null, so callers must assign the fields they read.
     */
    public VerseItem() {


    }

    // Number of chapters for the given book number, or 0 when the number is unknown
    public final Integer getChapterCount(int bookNumber) {
        // The keys are not evenly spaced: most go up in tens, but odd values such as 165, 192, 232
        // and 462 through 469 also appear, so a number must match a case exactly.
        switch (bookNumber) {
            case 10:
                return 50;
            case 20:
                return 40;
            case 30:
                return 27;
            case 40:
                return 36;
            case 50:
                return 34;
            case 60:
                return 24;
            case 70:
                return 21;
            case 80:
                return 4;
            case 90:
                return 31;
            case 100:
                return 24;
            case 110:
                return 22;
            case 120:
                return 25;
            case 130:
                return 29;
            case 140:
                return 36;
            case 150:
                return 10;
            case 160:
                return 13;
            case 165:
                return 9;
            case 170:
                return 14;
            case 180:
                return 16;
            case 190:
                return 10;
            case 192:
                return 10;
            case 220:
                return 42;
            case 230:
                return 150;
            case 232:
                return 1;
            case 240:
                return 31;
            case 250:
                return 12;
            case 260:
                return 8;
            case 270:
                return 19;
            case 280:
                return 51;
            case 290:
                return 66;
            case 300:
                return 52;
            case 310:
                return 5;
            case 315:
                return 1;
            case 320:
                return 5;
            case 323:
                return 1;
            case 325:
                return 1;
            case 330:
                return 48;
            case 340:
                return 12;
            case 345:
                return 1;
            case 350:
                return 14;
            case 360:
                return 3;
            case 370:
                return 9;
            case 380:
                return 1;
            case 390:
                return 4;
            case 400:
                return 7;
            case 410:
                return 3;
            case 420:
                return 3;
            case 430:
                return 3;
            case 440:
                return 2;
            case 450:
                return 14;
            case 460:
                return 4;
            case 462:
                return 16;
            case 464:
                return 15;
            case 466:
                return 7;
            case 467:
                return 18;
            case 468:
                return 16;
            case 469:
                return 1;
            case 470:
                return 28;
            case 480:
                return 16;
            case 490:
                return 24;
            case 500:
                return 21;
            case 510:
                return 28;
            case 520:
                return 16;
            case 530:
                return 16;
            case 540:
                return 13;
            case 550:
                return 6;
            case 560:
                return 6;
            case 570:
                return 4;
            case 580:
                return 4;
            case 590:
                return 5;
            case 600:
                return 3;
            case 610:
                return 6;
            case 620:
                return 4;
            case 630:
                return 3;
            case 640:
                return 1;
            case 650:
                return 13;
            case 660:
                return 5;
            case 670:
                return 5;
            case 680:
                return 3;
            case 690:
                return 5;
            case 700:
                return 1;
            case 710:
                return 1;
            case 720:
                return 1;
            case 730:
                return 22;
            // Every listed case returns at least 1, so 0 always means an unlisted number; the
            // boxed result is never null.
            default:
                return 0;
        }
    }
}
