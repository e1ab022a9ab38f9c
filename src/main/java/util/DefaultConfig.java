package util;

public final class DefaultConfig extends MessageBuilder implements MessageAccessor {
    public DefaultConfig() {
        super(ConfigMessage.getDefaultInstance());
    }

    /**
     * The loader argument is never read; both constructors start from the same default message.
     */
    public DefaultConfig(ConfigLoader configLoader) {
        super(ConfigMessage.getDefaultInstance());
    }
}
