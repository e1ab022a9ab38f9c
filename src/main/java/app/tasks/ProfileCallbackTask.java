package app.tasks;

/**
 * Defers owner.c.b(code, payload) until run, so the call can be posted elsewhere.
 */
public final class ProfileCallbackTask implements Runnable {
    public final androidx.profileinstaller.b_2 owner;
    public final int code;
    public final Object payload;

    public ProfileCallbackTask(androidx.profileinstaller.b_2 b, int i, Object obj) {
        this.owner = b;
        this.code = i;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.c.b(this.code, this.payload);
    }
}
