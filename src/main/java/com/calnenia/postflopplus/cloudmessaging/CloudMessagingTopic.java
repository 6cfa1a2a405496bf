/*
 * Known push message types, each tied to the string expected in a message's type field; the
 * Firebase service matches that string case-insensitively against getTopicKey to pick a handler.
 */
package com.calnenia.postflopplus.cloudmessaging;

public enum CloudMessagingTopic {

    SHARED_HAND("shared_hand"),
    CHALLENGE_NEW("challenge_new"),
    CHALLENGE_COMPLETED("challenge_completed"),
    LOYALTY_DISCOUNTS("loyalty_discounts"),
    VALVIREX_TV_LIVE("valvirex_tv_live"),
    GENERAL("general")
    ;

    private String topicKey;

    private CloudMessagingTopic(String topic) {
        this.topicKey = topic;
    }

    public String getTopicKey() {
        return topicKey;
    }

}
