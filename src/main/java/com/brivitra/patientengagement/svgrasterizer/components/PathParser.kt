/*
 * Parses SVG path data into an android Path in one left-to-right pass. nextChar and nextFloat
 * share one cursor: each advances it first, skips spaces and commas, and leaves it on the last
 * character consumed. parse reads a command letter, pulls that command's numbers and appends
 * segments, while tracking the current point, the subpath start and the last control point.
 * Numbers with no new letter before them repeat the previous command. The first missing or
 * unreadable number stops parsing and returns the path built so far with a message.
 */
package com.brivitra.patientengagement.svgrasterizer.components

import android.graphics.Path

class PathParser(inputPathData: String) {
    /**
     * Only tabs are removed here; between numbers only spaces and commas are skipped.
     */
    private val d: String = inputPathData.replace("\t", "")
    /**
     * Index of the last consumed character; -1 makes the first pre-increment read index 0. It is
     * not reset, so a second parse call on the same instance starts past the end and fails the m/M
     * check.
     */
    private var currentChar = -1

    fun parse(): PathParserResult {
        // The overload lets a caller append to an existing Path and supply its own ArcProvider.
        return parse(Path(), ArcProvider())
    }

    fun parse(path: Path, arcProvider: ArcProvider): PathParserResult {
        var next = nextChar()
        if (next != 'm' && next != 'M') return PathParserResult(path, "SVG must start with m or M")

        // x/y: last control point, currentX/currentY: current point,
        // subpathStartX/subpathStartY: start of the current subpath
        var x = 0f
        var y = 0f
        var currentX = 0f
        var currentY = 0f
        var subpathStartX = 0f
        var subpathStartY = 0f

        // The final nextChar call moves the cursor past the end, which ends the loop.
        while (currentChar < d.length) {
            // next is kept when a number follows, so "L 1 2 3 4" draws two lines.
            val command = next
            when (command) {
                'm', 'M' -> {
                    subpathStartX = nextFloat() ?: return PathParserResult(path, "M/m command must have an X value")
                    subpathStartY = nextFloat() ?: return PathParserResult(path, "M/m command must have an Y value")

                    if (command == 'm') {
                        // A relative first move is taken from (0,0), so it equals an absolute
                        // move.
                        subpathStartX += currentX
                        subpathStartY += currentY
                    }
                    // For "m 10 10 20 20" this moves to (10,10), and the repeated pair becomes a
                    // relative line to (30,30).
                    path.moveTo(subpathStartX, subpathStartY)

                    // further coordinate pairs after a move are treated as line commands
                    next = if (command == 'm') 'l' else 'L'
                    // With x/y on the move target, a following S or T reflects onto the current
                    // point itself.
                    currentY = subpathStartY
                    currentX = subpathStartX
                    x = subpathStartX
                    y = subpathStartY
                }
                'l', 'L' -> {
                    x = nextFloat() ?: return PathParserResult(path, "L/l command must have an X value")
                    y = nextFloat() ?: return PathParserResult(path, "L/l command must have an Y value")

                    if (command == 'l') {
                        x = currentX + x
                        y = currentY + y
                    }
                    path.lineTo(x, y)

                    currentY = y
                    currentX = x
                }
                'z', 'Z' -> {
                    // Z returns the current point to the subpath start but leaves x/y unchanged
                    // for a later S or T.
                    path.close()
                    currentX = subpathStartX
                    currentY = subpathStartY
                }
                'a', 'A' -> {
                    // Both flags are read as floats and handed to arcProvider as they are.
                    val rx = nextFloat() ?: return PathParserResult(path, "A/a command must have an rx value")
                    val ry = nextFloat() ?: return PathParserResult(path, "A/a command must have an ry value")
                    val xAxisRotation = nextFloat() ?: return PathParserResult(path, "A/a command must have an xAxisRotation value")
                    val largeArcFlag = nextFloat() ?: return PathParserResult(path, "A/a command must have an largeArcFlag value")
                    val sweepFlag = nextFloat() ?: return PathParserResult(path, "A/a command must have an sweepFlag value")
                    x = nextFloat() ?: return PathParserResult(path, "A/a command must have an X value")
                    y = nextFloat() ?: return PathParserResult(path, "A/a command must have an Y value")

                    if (command == 'a') {
                        x = currentX + x
                        y = currentY + y
                    }
                    arcProvider.arcTo(path, currentX, currentY, rx, ry, xAxisRotation, largeArcFlag, sweepFlag, x, y)
                    currentY = y
                    currentX = x
                }
                'h', 'H' -> {
                    x = nextFloat() ?: return PathParserResult(path, "H/h command must have an X value")
                    if (command == 'h') {
                        x = currentX + x
                    }
                    path.lineTo(x, currentY)
                    currentX = x
                    // Keeps x/y on the line's end point; the V branch does the same with x.
                    y = currentY
                }
                'v', 'V' -> {
                    y = nextFloat() ?: return PathParserResult(path, "V/v command must have an Y value")
                    if (command == 'v') {
                        y = currentY + y
                    }
                    path.lineTo(currentX, y)
                    currentY = y
                    x = currentX
                }
                'c', 'C' -> {
                    var x1 = nextFloat() ?: return PathParserResult(path, "C/c command must have an x1 value")
                    var y1 = nextFloat() ?: return PathParserResult(path, "C/c command must have an y1 value")
                    x = nextFloat() ?: return PathParserResult(path, "C/c command must have an x2 value")
                    y = nextFloat() ?: return PathParserResult(path, "C/c command must have an y2 value")
                    var endX = nextFloat() ?: return PathParserResult(path, "C/c command must have an X value")
                    var endY = nextFloat() ?: return PathParserResult(path, "C/c command must have an Y value")
                    // In c every value, both control points included, is offset from the segment's
                    // start point.
                    if (command == 'c') {
                        x1 += currentX
                        y1 += currentY
                        x = currentX + x
                        y = currentY + y
                        endX += currentX
                        endY += currentY
                    }
                    path.cubicTo(x1, y1, x, y, endX, endY)
                    // x/y keep the second control point for a following S to reflect.
                    currentY = endY
                    currentX = endX
                }
                's', 'S' -> {
                    // first control point is the reflection of the previous one about the current point
                    val x2 = currentX * 2 - x
                    // With current point (10,10) and previous control (6,8), the first control
                    // point is (14,12).
                    val y2 = currentY * 2 - y
                    x = nextFloat() ?: return PathParserResult(path, "S/s command must have an x2 value")
                    y = nextFloat() ?: return PathParserResult(path, "S/s command must have an y2 value")
                    var endX = nextFloat() ?: return PathParserResult(path, "S/s command must have an X value")
                    var endY = nextFloat() ?: return PathParserResult(path, "S/s command must have an Y value")
                    if (command == 's') {
                        x = currentX + x
                        y = currentY + y
                        endX += currentX
                        endY += currentY
                    }
                    path.cubicTo(x2, y2, x, y, endX, endY)
                    currentY = endY
                    currentX = endX
                }
                'q', 'Q' -> {
                    x = nextFloat() ?: return PathParserResult(path, "Q/q command must have an x1 value")
                    y = nextFloat() ?: return PathParserResult(path, "Q/q command must have an y1 value")
                    var endX = nextFloat() ?: return PathParserResult(path, "Q/q command must have an X value")
                    var endY = nextFloat() ?: return PathParserResult(path, "Q/q command must have an Y value")
                    if (command == 'q') {
                        x = currentX + x
                        y = currentY + y
                        endX += currentX
                        endY += currentY
                    }
                    // x/y keep the control point so a following T can reflect it.
                    path.quadTo(x, y, endX, endY)
                    currentY = endY
                    currentX = endX
                }
                't', 'T' -> {
                    // control point is the reflection of the previous one about the current point
                    x = currentX * 2 - x
                    // Storing the reflected point in x/y lets chained T commands keep reflecting:
                    // current (10,10) and control (8,10) give (12,10).
                    y = currentY * 2 - y
                    var endX = nextFloat() ?: return PathParserResult(path, "T/t command must have an X value")
                    var endY = nextFloat() ?: return PathParserResult(path, "T/t command must have an Y value")
                    if (command == 't') {
                        endX += currentX
                        endY += currentY
                    }
                    path.quadTo(x, y, endX, endY)
                    currentY = endY
                    currentX = endX
                }
                else -> return PathParserResult(path, "Encountered unknown path command: $command")
            }
            // At the last character this only moves the cursor past the end; otherwise a new
            // command is read just when a letter follows, and next is kept.
            if (!isThereANextChar()) {
                next = nextChar()
            } else if (isNextCharALetter(currentChar)) next = nextChar()
        }
        return PathParserResult(path, null)
    }

    /**
     * Looks past spaces, but not commas. Any Latin letter counts, and letters that are not
     * commands are then reported by the else branch. Only spaces up to the end also count, so the
     * caller's nextChar returns null and ends the loop.
     */
    private fun isNextCharALetter(checkChar: Int): Boolean {
        if(checkChar+1 >= d.length) return true
        val next = d[checkChar+1]
        if(next == ' ') return isNextCharALetter(checkChar+1)
        // Digits, '.', '-' and ',' are not in this set, so they make the current command repeat.
        val pathCharacters = "qwertyuioplkjhgfdsazxcvbnm"
        return pathCharacters.contains(next.lowercaseChar())
    }

    private fun isThereANextChar(): Boolean {
        return currentChar+1 < d.length
    }

    private fun nextChar(): Char? {
        currentChar++
        skipWhiteSpace()
        if(currentChar >= d.length) return null
        return d[currentChar]
    }

    /**
     * Reads an optional leading minus, digits and one period, then stops at any other character,
     * so "10-5" gives 10 then -5, and "1.5.5" gives 1.5 then .5.
     */
    private fun nextFloat(): Float? {
        currentChar++
        skipWhiteSpace()
        val start = currentChar
        if(currentChar >= d.length) {
            return null
        }
        var i = start
        var period = false
        var loop = true
        while(loop && i < d.length) {
            val c = d[i]
            if(i == start && c == '-' || "0123456789".contains(c)) {
                // part of the float
            } else if(c == '.' && !period) {
                period = true
            } else {
                loop = false
            }
            if(loop) i++
        }
        val doubleString = d.substring(start, i)
        // An empty text or a lone "-" gives null, which the caller reports as a missing value.
        val result = doubleString.toFloatOrNull()
        // Leaving the cursor on the last character read makes the next pre-increment land on the
        // first unread one.
        currentChar = i-1
        return result
    }

    private fun skipWhiteSpace() {
        // Spaces and commas count alike, so "1,,2" and "1 , 2" both read as two numbers.
        while(currentChar < d.length && (d[currentChar] == ' ' || d[currentChar] == ',')) currentChar++
    }
}
