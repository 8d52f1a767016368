/*
 * A plain holder of one feedback entry's four text fields.
 */
package entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One feedback of the account and its reply. replies holds the list the reply screen shows.
 */
public final class SubmitReplay {
    /**
     * Static and mutable: there is one list per process, shared by every reader and writer.
     */
    public static List<SubmitReplay> replies = new ArrayList<>();

    public String submitTime;
    public String submitContent;
    public String replyDate;
    public String replyContent;
}
