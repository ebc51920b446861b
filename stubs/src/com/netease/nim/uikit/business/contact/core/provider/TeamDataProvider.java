// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.business.contact.core.model.TeamContact;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/** The logged-in account's teams. */
public class TeamDataProvider {

    /** Teams (of any type; callers pass 0) whose name or id contains the query text. */
    public static List<TeamContact> query(TextQuery query, int teamType) {
        List<TeamContact> result = new ArrayList<>();
        for (Team team : NIMClient.getService(TeamService.class).queryTeamListBlock()) {
            if ((query == null || query.matches(team.getName()) || query.matches(team.getId()))) {
                result.add(new TeamContact(team));
            }
        }
        return result;
    }
}
