package holders;

/**
 * Holds a text and a count.
 */
public final class TextCounter  {


    /**
     * count starts at 0 and text at null until assigned.
     */
    public int count ;

    public String text;



}
