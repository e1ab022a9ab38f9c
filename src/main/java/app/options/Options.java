package app.options;

import content.ContentStyle;

public final class Options {

    public final int offset;

    public final int count;

    public final boolean cached;

    public final boolean enabled;

    public final boolean animated;

    public final boolean visible;

    public final ContentStyle style;

    public final int mode;

    /**
     * Every field is copied from the builder once, so later assignments to the builder do not
     * change this instance.
     */
    public Options(Builder builder) {
        this.enabled  = builder.enabled;
        this.count  = builder.count;
        this.visible = builder.visible;
        this.mode    = builder.mode;
        this.style   = builder.style;
        this.cached     = builder.cached;
        this.animated    = builder.animated;;
        this.offset  = builder.offset;
    }

    /**
     * Defaults are count and offset 0, mode 1, enabled and visible false; style stays null unless
     * set.
     */
    public static final class Builder {

        public int count = 0;

        public boolean cached;
        public boolean enabled = false;
        public boolean animated;

        public int offset = 0;
        public int mode = 1;
        public boolean visible = false;

        public ContentStyle style;

        public Builder() {}

    }

}
