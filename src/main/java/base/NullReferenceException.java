package base;

public class NullReferenceException extends NullPointerException {
}
