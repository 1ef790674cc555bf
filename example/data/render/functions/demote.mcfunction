deop Alex
deop Steve
