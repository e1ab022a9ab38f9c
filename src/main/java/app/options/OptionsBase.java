package app.options;

import content.Content;

/**
 * Subclasses supply label, description, tag and content through these accessors.
 */
public abstract class OptionsBase {

    public abstract String getLabel();
    public abstract String getDescription();
    public abstract Object getTag();
    public abstract Content getContent();
    public abstract static class Tag {}
    public abstract static class Slot {}

    public interface Listener {
    }
}
