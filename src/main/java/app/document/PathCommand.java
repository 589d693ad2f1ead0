/*
 * Describes one geometry path command by type and repeat count; commandPoints maps the type to
 * points per repetition, and pointCount multiplies that out.
 */
package app.document;

import app.core.StringUtils;

public final class PathCommand {
    public int commandType;
    public int commandCount;

    public PathCommand() {
        this(-1, 0);
    }

    public PathCommand(int type, int count) {
        this.commandType = type;
        this.commandCount = count;
    }

    /**
     * Types 0, 161-169 and 181-182 take one point, type 1 takes three, and types 2-4 and 170-180
     * take none; any other type, including the default constructor's -1, throws.
     */
    public final int commandPoints() {
        switch (commandType) {
            case 0:
                return 1;
            case 1:
                return 3;
            case 2:
            case 3:
            case 4:
                return 0;
            case 161:
            case 162:
            case 163:
            case 164:
            case 165:
            case 166:
            case 167:
            case 168:
            case 169:
                return 1;
            case 170:
            case 171:
            case 172:
            case 173:
            case 174:
            case 175:
            case 176:
            case 177:
            case 178:
            case 179:
            case 180:
                return 0;
            case 181:
            case 182:
                return 1;
            default:
                throw new IllegalStateException("Unrecognized command in geometry path.");
        }
    }

    /**
     * Type 2 adds one extra point: type 1 with count 2 gives 6, and type 2 with count 5 gives 1.
     */
    public final int pointCount() {
        int command = commandType == 2 ? 1 : 0;
        return command + commandPoints() * commandCount;
    }

    @Override
    public final String toString() {
        return StringUtils.format("PathType: {0}, Count: {1}", commandType, commandCount);
    }
}
