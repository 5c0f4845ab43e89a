/*
 * Splits a select statement into six clause sections, swaps table aliases for table names, and
 * rebuilds SQL after appends. parse fills the shared result array, indexed like comparators. The
 * alias map built from the from clause is what the where, having and column rewrites consult.
 * getResult hands out the array itself, so append calls show up in a later toSql(getResult()).
 */
package com.dralaza.data.sql;

import java.util.Hashtable;

import org.apache.commons.lang.StringUtils;

public class SqlParser {

    private String sql;
    private String comparators[] = {
        "select", "from", "where", "group by", "having", "order by"
    };
    private int positions[] = new int[6];
    private String sections[] = new String[6];
    private String tables[] = null;
    private String tableNames[] = null;
    /**
     * Holds select items, tables, where text, group-by items, having text and order-by items. An
     * absent optional clause stays null.
     */
    private String result[][] = new String[6][];
    private String columns[] = null;
    /**
     * Maps each alias to its table name; a repeated alias keeps the last table.
     */
    private Hashtable tableAlias = new Hashtable();

    public SqlParser() {
    }

    public SqlParser(String sql) {
        this.sql = sql;
    }

    public String[][] getResult() {
        return result;
    }

    public void setResult(String result[][]) {
        this.result = result;
    }

    /**
     * Needs sql set and both select and from present, since splitting a null section gives null
     * and its length then throws. Each keyword is found by its first occurrence only. A section
     * runs to the next found keyword in list order, so clauses must come in that order.
     */
    public void parse() {
        int i;
        // Keywords are found in any case; a clause that is missing keeps a null section.
        String lowerSql = sql.toLowerCase();
        for (i = 0; i < comparators.length; i++) {
            positions[i] = lowerSql.indexOf(comparators[i]);
        }

        for (i = 0; i < comparators.length; i++) {
            if (positions[i] == -1) {
                continue;
            }
            int next = i + 1;
            while (next < comparators.length && positions[next] == -1) {
                next++;
            }
            if (next == comparators.length) {
                sections[i] = sql.substring(positions[i] + comparators[i].length(), sql.length());
            } else {
                sections[i] = sql.substring(positions[i] + comparators[i].length(), positions[next]);
            }
        }

        // A second word names the alias. Example: users a, orders b maps a and b and gives
        // result[1] users, orders.
        tables = StringUtils.split(sections[1], ",");
        result[1] = new String[tables.length];

        for (i = 0; i < tables.length; i++) {
            tableNames = StringUtils.split(tables[i]);
            if (tableNames != null) {
                if (tableNames.length > 1) {
                    tableAlias.put(tableNames[1].trim(), tableNames[0].trim());
                }
                result[1][i] = tableNames[0];
            }
        }

        // Items are split at every comma, and a.id becomes users.id.
        columns = StringUtils.split(sections[0], ",");
        result[0] = new String[columns.length];

        for (i = 0; i < columns.length; i++) {
            result[0][i] = splitAndReplace(columns[i]);
        }

        if (sections[2] != null) {
            result[2] = new String[]{
                replaceAlias(sections[2])
            };
        }
        if (sections[3] != null) {
            columns = StringUtils.split(sections[3], ",");
            result[3] = new String[columns.length];
            for (i = 0; i < columns.length; i++) {
                result[3][i] = splitAndReplace(columns[i]);
            }

        }
        if (sections[4] != null) {
            result[4] = new String[]{
                replaceAlias(sections[4])
            };
        }
        if (sections[5] != null) {
            columns = StringUtils.split(sections[5], ",");
            result[5] = new String[columns.length];
            for (i = 0; i < columns.length; i++) {
                result[5][i] = splitAndReplace(columns[i]);
            }

        }
    }

    /**
     * A * item ends the select list, dropping later items. Only the first string of where and
     * having is used.
     */
    public String toSql(String sqlPieces[][]) {
        String sql = "select ";
        int i;
        for (i = 0; i < sqlPieces[0].length; i++) {
            if (sqlPieces[0][i].equals("*")) {
                sql = sql + sqlPieces[0][i];
                break;
            }
            if (i == sqlPieces[0].length - 1) {
                sql = sql + sqlPieces[0][i];
            } else {
                sql = sql + sqlPieces[0][i] + ",";
            }
        }

        sql = sql + " from ";
        for (i = 0; i < sqlPieces[1].length; i++) {
            if (i == sqlPieces[1].length - 1) {
                sql = sql + sqlPieces[1][i];
            } else {
                sql = sql + sqlPieces[1][i] + ",";
            }
        }

        if (sqlPieces[2] != null) {
            sql = sql + " where " + sqlPieces[2][0];
        }
        if (sqlPieces[3] != null) {
            sql = sql + " group by ";
            for (i = 0; i < sqlPieces[3].length; i++) {
                if (i == sqlPieces[3].length - 1) {
                    sql = sql + sqlPieces[3][i];
                } else {
                    sql = sql + sqlPieces[3][i] + ",";
                }
            }

        }
        if (sqlPieces[4] != null) {
            sql = sql + " having " + sqlPieces[4][0];
        }
        if (sqlPieces[5] != null) {
            sql = sql + " order by ";
            for (i = 0; i < sqlPieces[5].length; i++) {
                if (i == sqlPieces[5].length - 1) {
                    sql = sql + sqlPieces[5][i];
                } else {
                    sql = sql + sqlPieces[5][i] + ",";
                }
            }

        }
        return sql;
    }

    public void appendQueryFields(String fields[]) {
        appendCriteria(fields, 0);
    }

    public void appendGroupBy(String criteria[]) {
        appendCriteria(criteria, 3);
    }

    /**
     * Criteria is appended with no separator, so the caller supplies any leading and.
     */
    public void appendHaving(String criteria) {
        if (result == null) {
            return;
        } else {
            if (result[4] == null) {
                result[4] = new String[]{
                    ""
                };
            }
            result[4][0] += criteria;
        }
    }

    /**
     * A null slot counts as empty. Example: [a] plus [b,c] gives [a,b,c].
     */
    private void appendCriteria(String criteria[], int position) {
        String duplicate[] = new String[result[position] == null ? 0 : result[position].length];
        for (int i = 0; i < duplicate.length; i++) {
            duplicate[i] = result[position][i];
        }

        result[position] = new String[duplicate.length + criteria.length];
        int rec = 0;
        for (int i = 0; i < duplicate.length; i++) {
            result[position][i] = duplicate[i];
            rec = i + 1;
        }

        for (int i = 0; i < criteria.length; i++) {
            result[position][rec] = criteria[i];
            rec++;
        }

    }

    /**
     * Adjacent dots count as one. A name not in the map is kept, so 1.5 survives. Example: '
     * a.id=b.uid' gives ' users.id=orders.uid'.
     */
    private final String replaceAlias(String section) {
        String returnvalue = "";
        String separatedByDot[] = StringUtils.split(section, ".");
        for (int i = 0; i < separatedByDot.length; i++) {
            // The alias is the name that ends each piece before the last; split took away the
            // dot that follows it.
            if (i < separatedByDot.length - 1) {
                int start = separatedByDot[i].length();
                while (start > 0 && (Character.isLetterOrDigit(separatedByDot[i].charAt(start - 1)) || separatedByDot[i].charAt(start - 1) == '_')) {
                    start--;
                }
                String alias = separatedByDot[i].substring(start, separatedByDot[i].length());
                String tableName = (String) tableAlias.get(alias);
                separatedByDot[i] = separatedByDot[i].substring(0, start) + (tableName != null ? tableName : alias) + ".";
            }
            returnvalue += separatedByDot[i];
        }

        return returnvalue;
    }

    /**
     * Only mapped text before the first dot is replaced: b.name becomes orders.name, but
     * count(a.id) stays unchanged.
     */
    private final String splitAndReplace(String column) {
        column = column.trim();
        int position = column.indexOf(".");
        if (position != -1) {
            String alias = column.substring(0, position);
            String tableName = (String) tableAlias.get(alias);
            if (tableName != null) {
                String remain = column.substring(position, column.length());
                column = column.substring(0, position);
                column = StringUtils.replace(column, alias, tableName);
                column += remain;
            }
        }
        return column;
    }

}
