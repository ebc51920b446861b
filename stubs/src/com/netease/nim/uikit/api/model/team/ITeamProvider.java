// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.api.model.team;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface ITeamProvider {
    Team getTeamById(String teamId);

    List<Team> getAllTeams();

    void fetchTeamMemberList(String teamId, SimpleCallback<List<TeamMember>> callback);
}
