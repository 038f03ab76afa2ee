/*
 * Builds a per-player sidebar of up to 16 lines: lines are queued with add, and updateScore
 * redraws each one after passing it through the subclass's placeHolders hook. Each line is shown
 * through its own team, whose prefix, entry and suffix hold up to 16 characters each, so a line
 * can carry up to 48 characters. add and update share one line counter that starts at 16 and
 * counts down, so the nth line added is the nth one drawn and gets the score 17 - n.
 */
package me.velrotia.oitc.Utils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public abstract class ScoreManager {

    private Objective objective;
    /**
     * Next line number to fill. add and update both decrement it, and updateScore resets it to 16
     * before a redraw.
     */
    protected int currentLine = 16;
    /**
     * Entry last shown on each line, used to remove an outdated long-text entry when its middle
     * part changes.
     */
    protected Map<Integer, String> last = new HashMap<Integer, String>();
    private Player player;
    /**
     * Insertion-ordered, so replaying it in updateScore visits lines in the same order, and with
     * the same line numbers, that add gave them.
     */
    protected Map<Integer, String> cache = new LinkedHashMap<Integer, String>();
    private Scoreboard scoreboard;

    @SuppressWarnings("deprecation")
	public ScoreManager(Player p, String title) {
        this.scoreboard = Bukkit.getScoreboardManager() .getNewScoreboard();
        this.objective = scoreboard.registerNewObjective(Util.iii(""), Util.iii(""));
        this.objective.setDisplayName(title.replace(Util.iii(""), Util.iii("")));
        this.objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        
        setPlayer(p);
        
        p.setScoreboard(scoreboard);
    }

    public abstract String placeHolders(String text);
    
    public void updateScore() {
        this.currentLine = 16;
        for (String text : this.cache.values()) {
            update(text);
        }
    }

    public boolean add(String text) {
        if (this.currentLine <= 0) {
            return false;
        }
        this.cache.put(this.currentLine--, text.replace(Util.iii(""), Util.iii("")));
        return true;
    }

    @SuppressWarnings("deprecation")
	protected boolean update(String text) {
        text = placeHolders(text);
        // Text over 32 characters is split into three 16-character pieces, with the middle piece
        // used as the scoreboard entry. If this line's entry changed, the old entry's score is
        // reset so it does not stay in the sidebar.
        if ((text.length() > 32)
                && (this.last.containsKey(this.currentLine))
                && (!this.last.get(this.currentLine)
                .equals(text.substring(16, 32)))) {
            scoreboard.resetScores(this.last
                    .get(this.currentLine));
        }
        String prefix = (text.length() > 32) ? text.substring(0, 16) : "";
        String entry = text.length() > 32 ? text.substring(16, 32)
                : ChatColor.values()[(this.currentLine - 1)] + Util.iii("");
        String suffix = text.length() > 32 ? text.substring(32,
                (text.length() > 48) ? 48 : text.length()) : "";
                
        if ((!(text.isEmpty())) && (prefix == "")) {
            prefix = text.substring(0, (text.length() > 16) ? 16 : text.length());
        }

        // For 17 to 32 characters, the first 16 go in the prefix and the rest in the suffix. If
        // the prefix's last character equals Util.iii(""), it is moved to the start of the suffix.
        // Otherwise the prefix's last colour codes go before the rest so the colour carries on;
        // either way the suffix is cut to 16.
        if ((text.length() > 16) && (suffix == "")) {
            if ((prefix.substring(prefix.length() - 1)).equals(Util.iii(""))) {
                prefix = prefix.substring(0, prefix.length() - 1);
                text = text.replace(prefix, "");
                suffix = text.substring(0, (text.length() > 16) ? 16 : text.length());
            } else {
                text = ChatColor.getLastColors(prefix) + text.replace(prefix, "");
                suffix = text.substring(0, (text.length() > 16) ? 16 : text.length());
            }
        }
        // One team per line number, created on first use and reused on later redraws.
        Team team = this.scoreboard.getTeam(Util.iii("") + this.currentLine + Util.iii(""));
        if (team == null) {
            team = this.scoreboard.registerNewTeam(Util.iii("") + this.currentLine + Util.iii(""));
        }
        team.setPrefix(prefix);
        team.setSuffix(suffix);
        if (!team.hasEntry(entry)) {
            team.addEntry(entry);
        }
        this.objective.getScore(entry).setScore(this.currentLine);
        this.last.put(this.currentLine--, entry);
        return true;
    }

    /**
     * Uses up a line slot with empty text, which draws an empty prefix and suffix around that
     * line's colour entry.
     */
    public boolean BlankLine() {
        return add("");
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

}
