// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nimlib.sdk.team.model.Team;

/** A team as a contact. */
public class TeamContact {
    private final Team team;

    public TeamContact(Team team) {
        this.team = team;
    }

    public Team getTeam() {
        return team;
    }

    public String getContactId() {
        return team.getId();
    }

    public String getDisplayName() {
        return team.getName();
    }
}
