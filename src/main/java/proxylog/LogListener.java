package proxylog;

/**
 * Receives the log lines of the pinning proxy (PinningProxy.setLogger).
 */
public interface LogListener {
    void log(int level, String logMessage);
}
