// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which no registry serves in a usable
// form (the one served version, basesdk 3.2.0, is from 2016, lacks classes the app calls and loads
// ARM-only native code); this one keeps its data in memory.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Teams and their members; "my" teams are those the logged-in account belongs to. */
public class TeamService {
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final Map<String, Set<String>> members = new LinkedHashMap<>();
    private int nextId = 1;

    /** Creates a team of the logged-in account and members; the id is a new number. */
    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> memberAccounts) {
        String me = NIMClient.getCurrentAccount();
        if (me == null) {
            return NimStandIn.failure(403);
        }
        Team team;
        synchronized (this) {
            String id = String.valueOf(nextId++);
            Serializable name = fields == null ? null : fields.get(TeamFieldEnum.Name);
            Serializable icon = fields == null ? null : fields.get(TeamFieldEnum.ICON);
            team = new Team(id, name == null ? id : name.toString(), icon == null ? null : icon.toString(), type, me);
            Set<String> set = new LinkedHashSet<>();
            set.add(me);
            if (memberAccounts != null) {
                set.addAll(memberAccounts);
            }
            team.setMemberCount(set.size());
            teams.put(id, team);
            members.put(id, set);
        }
        return NimStandIn.success(new CreateTeamResult(team));
    }

    public synchronized List<Team> queryTeamListBlock() {
        List<Team> list = new ArrayList<>();
        String me = NIMClient.getCurrentAccount();
        for (Team team : teams.values()) {
            if (members.get(team.getId()).contains(me)) {
                list.add(team);
            }
        }
        return list;
    }

    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    /** Members of the team; code 803 when there is no such team. */
    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        if (queryTeamBlock(teamId) == null) {
            return NimStandIn.failure(803);
        }
        List<TeamMember> list = new ArrayList<>();
        for (String account : memberAccounts(teamId)) {
            list.add(new TeamMember(teamId, account));
        }
        return NimStandIn.success(list);
    }

    /** Accounts in the team (empty for an unknown team). */
    public synchronized List<String> memberAccounts(String teamId) {
        Set<String> set = members.get(teamId);
        return set == null ? new ArrayList<String>() : new ArrayList<>(set);
    }
}
