package logging;

public class LoggerHolder {
    public static final Logger2 logger = new Logger2();
}
