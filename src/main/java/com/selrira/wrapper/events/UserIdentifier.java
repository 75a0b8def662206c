package com.selrira.wrapper.events;

import java.io.Serializable;
import java.util.Objects;

public class UserIdentifier implements Serializable {

    private String tenantId;
    private String userId;
    private String host;
    private String identityKey;

    public UserIdentifier(String tenantId, String userId) {
        this.tenantId = tenantId;
        this.userId = userId;
    }

    public UserIdentifier(String tenantId, String userId, String host, String identityKey) {
        this.tenantId = tenantId;
        this.userId = userId;
        this.host = host;
        this.identityKey = identityKey;
    }

    /**
     * @return the tenantId
     */
    public String getTenantId() {
        return tenantId;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @return the id the app keys its local user data by, the userId
     */
    public String getId() {
        return userId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UserIdentifier)) {
            return false;
        }
        UserIdentifier that = (UserIdentifier) other;
        return Objects.equals(tenantId, that.tenantId) && Objects.equals(userId, that.userId)
                && Objects.equals(host, that.host) && Objects.equals(identityKey, that.identityKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tenantId, userId, host, identityKey);
    }
}
