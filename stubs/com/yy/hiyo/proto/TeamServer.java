// Stand-in for the game server's team service: keeps teams by id, answers each request from them, keeps what was
// sent and pushes team notifications to the connected sockets; a run may act as another member or as the matcher.
package com.yy.hiyo.proto;

import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class TeamServer {
    public static final int ERR_TEAM_GONE = 2001;
    public static final int ERR_TEAM_FULL = 2002;
    public static final int STATUS_FORMED = 1;
    public static final int STATUS_MATCHING = 2;
    public static final int STATUS_IN_GAME = 7;
    private static final TeamServer INSTANCE = new TeamServer();

    /** A team as the server keeps it. */
    public static class Team {
        public final String teamId;
        public final String gameId;
        public final int template;
        public final long ownerUid;
        public final List<TeamUserInfo> members = new CopyOnWriteArrayList<>();
        public volatile int status = STATUS_FORMED;
        public volatile String roomId = "";
        public volatile boolean gold;

        Team(String teamId, String gameId, int template, long ownerUid) {
            this.teamId = teamId;
            this.gameId = gameId;
            this.template = template;
            this.ownerUid = ownerUid;
        }

        boolean has(long uid) {
            for (TeamUserInfo member : members) {
                if (member.getUid() == uid) {
                    return true;
                }
            }
            return false;
        }
    }

    /** An answer the server refuses with its error code. */
    public static class ServerError extends RuntimeException {
        public final int code;

        ServerError(int code) {
            super("team server error " + code);
            this.code = code;
        }
    }

    /** What a connected socket receives. */
    public interface Listener {
        void onTeamChanged(Team team);

        void onTeamUserChanged(String teamId, TeamUserInfo user, int status);

        void onMatchResult(Team team);

        void onRoomStateChanged(String teamId, String roomId, int template);

        void onCancelledMatch(String teamId, TeamUserInfo user);

        void onReconnected();
    }

    private final Map<String, Team> teams = new ConcurrentHashMap<>();
    private final Map<Listener, Long> sockets = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    public final List<String> sent = new CopyOnWriteArrayList<>();
    /** Members of a team of this size and more may not join. */
    public volatile int maxMembers = 5;
    /** When a run sets them, play again answers a new formed team of these members. */
    public volatile List<TeamUserInfo> playAgainMembers;
    /** The heartbeat interval, in seconds, that the server answers; a run may set another. */
    public volatile long heartbeatSeconds = 15;

    public static TeamServer getInstance() {
        return INSTANCE;
    }

    /** Forgets every team, socket and request: a new server for a new run. */
    public void clear() {
        teams.clear();
        sockets.clear();
        sent.clear();
        playAgainMembers = null;
        heartbeatSeconds = 15;
    }

    public void connect(long uid, Listener listener) {
        sockets.put(listener, uid);
    }

    public void disconnect(Listener listener) {
        sockets.remove(listener);
    }

    public Team getTeam(String teamId) {
        return teams.get(teamId);
    }

    private Team teamOf(long uid) {
        for (Team team : teams.values()) {
            if (team.has(uid)) {
                return team;
            }
        }
        throw new ServerError(ERR_TEAM_GONE);
    }

    private Team existing(String teamId) {
        Team team = teamId == null ? null : teams.get(teamId);
        if (team == null) {
            throw new ServerError(ERR_TEAM_GONE);
        }
        return team;
    }

    public Team createTeam(String gameId, int template, boolean gold, TeamUserInfo user) {
        sent.add("createTeam " + gameId);
        leave(user.getUid());
        Team team = new Team("team" + ids.incrementAndGet(), gameId, template, user.getUid());
        team.gold = gold;
        team.members.add(user);
        teams.put(team.teamId, team);
        return team;
    }

    public Team joinTeam(String teamId, TeamUserInfo user) {
        sent.add("joinTeam " + teamId);
        Team team = existing(teamId);
        if (!team.has(user.getUid())) {
            if (team.members.size() >= maxMembers) {
                throw new ServerError(ERR_TEAM_FULL);
            }
            team.members.add(user);
            pushUserChanged(team, user, 1);
        }
        return team;
    }

    public Team teamInfo(long uid) {
        sent.add("teamInfo " + uid);
        return teamOf(uid);
    }

    public long heartbeat(long uid) {
        sent.add("heartbeat " + uid);
        teamOf(uid);
        return heartbeatSeconds;
    }

    public void leave(long uid) {
        for (Team team : teams.values()) {
            for (TeamUserInfo member : team.members) {
                if (member.getUid() == uid) {
                    sent.add("leave " + uid);
                    team.members.remove(member);
                    if (team.members.isEmpty()) {
                        teams.remove(team.teamId);
                    } else {
                        pushUserChanged(team, member, 2);
                    }
                }
            }
        }
    }

    /** The team of the room played again: the players of that room in a new formed team. */
    public Team playAgain(String gameId, int template, TeamUserInfo user, String roomId, int seat) {
        sent.add("playAgain " + roomId + " " + seat);
        for (Team team : teams.values()) {
            if (roomId.equals(team.roomId) && team.gameId.equals(gameId)) {
                if (playAgainMembers != null) {
                    leave(user.getUid());
                    Team again = new Team("team" + ids.incrementAndGet(), gameId, template, user.getUid());
                    again.members.addAll(playAgainMembers);
                    teams.put(again.teamId, again);
                    return again;
                }
                team.status = STATUS_FORMED;
                if (!team.has(user.getUid())) {
                    team.members.add(user);
                }
                return team;
            }
        }
        throw new ServerError(ERR_TEAM_GONE);
    }

    public void startMatch(String teamId, int playerCount, int mode) {
        sent.add("startMatch " + teamId + " " + playerCount + " " + mode);
        existing(teamId).status = STATUS_MATCHING;
    }

    public void cancelMatch(String teamId, long uid) {
        sent.add("cancelMatch " + teamId);
        Team team = existing(teamId);
        team.status = STATUS_FORMED;
        for (Map.Entry<Listener, Long> socket : sockets.entrySet()) {
            for (TeamUserInfo member : team.members) {
                if (member.getUid() == uid && team.has(socket.getValue())) {
                    socket.getKey().onCancelledMatch(teamId, member);
                }
            }
            if (team.has(socket.getValue())) {
                socket.getKey().onTeamChanged(team);
            }
        }
    }

    public void syncStatus(String teamId, int gameStatus) {
        sent.add("syncStatus " + teamId + " " + gameStatus);
        existing(teamId).status = gameStatus;
    }

    /** How many are in the teams of a game, and how many a team takes. */
    public int[] modePlayers(String gameId) {
        sent.add("modePlayers " + gameId);
        if (gameId == null || gameId.isEmpty()) {
            throw new ServerError(ERR_TEAM_GONE);
        }
        int count = 0;
        for (Team team : teams.values()) {
            count += gameId.equals(team.gameId) ? team.members.size() : 0;
        }
        return new int[]{count, maxMembers};
    }

    /** The matcher found a game for the team: it plays in the room, and every member hears of it. */
    public void matchFound(String teamId, String roomId, TeamUserInfo... opponents) {
        Team team = existing(teamId);
        team.roomId = roomId;
        team.status = STATUS_IN_GAME;
        for (TeamUserInfo opponent : opponents) {
            team.members.add(opponent);
        }
        for (Map.Entry<Listener, Long> socket : sockets.entrySet()) {
            if (team.has(socket.getValue())) {
                socket.getKey().onMatchResult(team);
                socket.getKey().onRoomStateChanged(teamId, roomId, team.template);
            }
        }
    }

    /** The connection came back: every socket hears of it. */
    public void reconnect() {
        for (Listener listener : new ArrayList<>(sockets.keySet())) {
            listener.onReconnected();
        }
    }

    private void pushUserChanged(Team team, TeamUserInfo user, int status) {
        for (Map.Entry<Listener, Long> socket : sockets.entrySet()) {
            if (team.has(socket.getValue()) && socket.getValue() != user.getUid()) {
                socket.getKey().onTeamUserChanged(team.teamId, user, status);
                socket.getKey().onTeamChanged(team);
            }
        }
    }
}
