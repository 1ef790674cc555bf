package app.render;

/**
 * Unchecked exception that wraps a checked cause together with a message.
 */
public class WrappedRuntimeException extends RuntimeException
{
    /**
     * Lets a checked failure travel through code that cannot declare it.
     */
    public WrappedRuntimeException( String message, Exception cause )
    {
        super( message, cause );
    }
}
