// Stand-in for brigadier's Suggestion: a text offered from a start position of the input.
package com.mojang.brigadier.suggestion;

public record Suggestion(int start, String getText) {
}
